/*
 * Builds AddSkillToFavouriteUseCase instances through the dagger.internal.Factory interface. The
 * constructor, or the static create, stores three providers: the skill repository, the user token
 * use case and the content language use case. Each later call to get asks every provider for a
 * value and passes the values to newInstance, which calls the use case constructor. The class
 * keeps no state beyond those three final provider references.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class AddSkillToFavouriteUseCase_Factory implements Factory<AddSkillToFavouriteUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public AddSkillToFavouriteUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public AddSkillToFavouriteUseCase get() {
    // Arguments are evaluated left to right, so the providers are queried in repository, token,
    // language order on every call. Each call returns a new use case.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static AddSkillToFavouriteUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new AddSkillToFavouriteUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Takes dependencies that are already built, in the use case constructor's order. Callers that
   * use this method bypass the providers entirely.
   */
  public static AddSkillToFavouriteUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new AddSkillToFavouriteUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
