/*
 * Produces GetSuggestedKeywordUseCase objects for Dagger from three providers: a
 * SuggestedRepository, a GetUserTokenUseCase and a GetContentLanguageUseCase. Either the
 * constructor or the static create stores them in final fields. get() then resolves each provider
 * once, left to right, and passes the three results to newInstance, which calls the use case
 * constructor. No instance is kept, so every get() builds a new use case.
 */
package it.jalbedex.app.domain.usecase.suggested;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetSuggestedKeywordUseCase_Factory implements Factory<GetSuggestedKeywordUseCase> {
  private final Provider<SuggestedRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Keeps the providers as given and calls none of them here, so building the factory creates no
   * dependencies until get() runs.
   */
  public GetSuggestedKeywordUseCase_Factory(Provider<SuggestedRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetSuggestedKeywordUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetSuggestedKeywordUseCase_Factory create(
      Provider<SuggestedRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetSuggestedKeywordUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * The parameters map one to one, in order, onto the use case constructor.
   */
  public static GetSuggestedKeywordUseCase newInstance(SuggestedRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetSuggestedKeywordUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
