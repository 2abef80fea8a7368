/*
 * Creates RemoveSkillToFavouriteUseCase instances through dagger.internal.Factory, with the same
 * three dependencies as the add-to-favourite factory in this package: skill repository, user token
 * and content language. The constructor or create records the three providers. Every get call
 * draws one value from each provider and hands the values to newInstance, which invokes the use
 * case constructor.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class RemoveSkillToFavouriteUseCase_Factory implements Factory<RemoveSkillToFavouriteUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Each field is final and assigned only here, so the factory never swaps providers afterwards.
   */
  public RemoveSkillToFavouriteUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public RemoveSkillToFavouriteUseCase get() {
    // Returns a new use case on every call; the providers are queried in parameter order.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static RemoveSkillToFavouriteUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new RemoveSkillToFavouriteUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static RemoveSkillToFavouriteUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new RemoveSkillToFavouriteUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
