/*
 * Supplies GetSuggestedMostSearchedUseCase instances to Dagger, using the same three dependency
 * types as the keyword factory in this package: a SuggestedRepository, a GetUserTokenUseCase and a
 * GetContentLanguageUseCase. get() resolves the three stored providers in that order and forwards
 * the results to newInstance, which runs the use case constructor. The final provider fields are
 * the only state, and every get() call produces a new use case.
 */
package it.jalbedex.app.domain.usecase.suggested;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetSuggestedMostSearchedUseCase_Factory implements Factory<GetSuggestedMostSearchedUseCase> {
  private final Provider<SuggestedRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Stores the providers unchecked and does not call them, so dependency creation waits for get().
   */
  public GetSuggestedMostSearchedUseCase_Factory(Provider<SuggestedRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetSuggestedMostSearchedUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetSuggestedMostSearchedUseCase_Factory create(
      Provider<SuggestedRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetSuggestedMostSearchedUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets callers build the use case from dependencies they already hold, bypassing the providers.
   */
  public static GetSuggestedMostSearchedUseCase newInstance(SuggestedRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetSuggestedMostSearchedUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
