/*
 * Creates GetRecommendedArticlesUseCaseImpl objects for Dagger from three providers: the
 * recommended-articles repository, the user token use case and the content-language use case. Each
 * get call reads all three providers and builds a new instance through newInstance. Apart from the
 * stored providers, the factory keeps no state.
 */
package it.jalbedex.app.domain.usecase.article.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetRecommendedArticlesUseCaseImpl_Factory implements Factory<GetRecommendedArticlesUseCaseImpl> {
  private final Provider<RecommendedArticlesRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetRecommendedArticlesUseCaseImpl_Factory(
      Provider<RecommendedArticlesRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetRecommendedArticlesUseCaseImpl get() {
    // Resolution order is repository, token, then content language. A failure in an earlier
    // provider prevents the later ones from being called.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  /**
   * This is the static counterpart of the constructor. It stores the three providers without
   * resolving any of them, so no dependency is built until get runs.
   */
  public static GetRecommendedArticlesUseCaseImpl_Factory create(
      Provider<RecommendedArticlesRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetRecommendedArticlesUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetRecommendedArticlesUseCaseImpl newInstance(
      RecommendedArticlesRepository repository, GetUserTokenUseCase gutuc,
      GetContentLanguageUseCase gcluc) {
    return new GetRecommendedArticlesUseCaseImpl(repository, gutuc, gcluc);
  }
}
