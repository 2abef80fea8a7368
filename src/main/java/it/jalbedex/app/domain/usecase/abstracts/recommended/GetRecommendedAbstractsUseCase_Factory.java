/*
 * Builds the recommended-abstracts use case for Dagger from providers of the repository, the
 * user-token use case and the content-language use case. create keeps the providers, and get
 * resolves them and calls newInstance. newInstance returns GetRecommendedAbstractsUseCaseImpl
 * under the interface type. The dependency set matches the detail factory's except for the
 * repository type.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetRecommendedAbstractsUseCase_Factory implements Factory<GetRecommendedAbstractsUseCase> {
  private final Provider<RecommendedAbstractsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetRecommendedAbstractsUseCase_Factory(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetRecommendedAbstractsUseCase get() {
    // Resolution happens on every call in argument order, repository first. Each call produces a
    // new Impl instance rather than a cached one.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetRecommendedAbstractsUseCase_Factory create(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetRecommendedAbstractsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Callers that already hold the three dependencies can call this directly and skip the providers
   * entirely.
   */
  public static GetRecommendedAbstractsUseCase newInstance(
      RecommendedAbstractsRepository repository, GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetRecommendedAbstractsUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
