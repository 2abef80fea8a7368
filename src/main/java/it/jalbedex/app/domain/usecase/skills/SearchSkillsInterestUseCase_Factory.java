/*
 * Builds SearchSkillsInterestUseCase instances through dagger.internal.Factory. The constructor or
 * create stores four providers, for the skill repository and for the user token, user info and
 * content language use cases. On each get call the providers are resolved in that order and their
 * values are passed to newInstance, which calls the use case constructor. The factory has no state
 * beyond the four final references and caches nothing between calls.
 */
package it.jalbedex.app.domain.usecase.skills;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SearchSkillsInterestUseCase_Factory implements Factory<SearchSkillsInterestUseCase> {
  private final Provider<SkillRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SearchSkillsInterestUseCase_Factory(Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchSkillsInterestUseCase get() {
    // Creates a distinct use case on every call. Whether its dependencies are shared with other
    // objects depends on the providers, not on this method.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getUserUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchSkillsInterestUseCase_Factory create(
      Provider<SkillRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchSkillsInterestUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getUserUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Serves callers that already have the dependencies in hand; the argument order must match the
   * use case constructor.
   */
  public static SearchSkillsInterestUseCase newInstance(SkillRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetUserUseCase getUserUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SearchSkillsInterestUseCase(repository, getUserTokenUseCase, getUserUseCase, getContentLanguageUseCase);
  }
}
