/*
 * Produces SearchSkillsUseCase instances through dagger.internal.Factory from four providers, for
 * the skill repository and for the user token, user info and content language use cases. The
 * constructor, or the static create that calls it, keeps the providers in final fields. get
 * resolves them in that order on every call and forwards the values to newInstance, which calls
 * the use case constructor and returns the result.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SearchSkillsUseCase_Factory implements Factory<SearchSkillsUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Providers are stored without checks; a null one shows up only as an exception when get calls
   * it.
   */
  public SearchSkillsUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchSkillsUseCase get() {
    // No instance is reused: each call builds a fresh use case from whatever the providers return
    // at that moment.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getUserUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchSkillsUseCase_Factory create(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchSkillsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getUserUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Takes the dependencies in the use case constructor's order, for code that builds the object
   * without providers.
   */
  public static SearchSkillsUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetUserUseCase getUserUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SearchSkillsUseCase(repository, getUserTokenUseCase, getUserUseCase, getContentLanguageUseCase);
  }
}
