/*
 * Supplies GetRecommendedArticlesUseCase to Dagger by constructing
 * GetRecommendedArticlesUseCaseImpl from a RecommendedArticlesRepository and the user-token and
 * content-language use cases. Each collaborator arrives as a provider. get resolves the three in
 * parameter order and delegates to newInstance, so construction lives in one static method that
 * can also be called with ready objects.
 */
package it.jalbedex.app.domain.usecase.article.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetRecommendedArticlesUseCase_Factory implements Factory<GetRecommendedArticlesUseCase> {
  private final Provider<RecommendedArticlesRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetRecommendedArticlesUseCase_Factory(
      Provider<RecommendedArticlesRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetRecommendedArticlesUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory. Each call returns a
   * separate factory, while the provider objects themselves are passed by reference, not copied.
   */
  public static GetRecommendedArticlesUseCase_Factory create(
      Provider<RecommendedArticlesRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetRecommendedArticlesUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetRecommendedArticlesUseCase newInstance(
      RecommendedArticlesRepository repository, GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // Returns the Impl class under the interface type, so swapping the implementation means
    // changing only this line.
    return new GetRecommendedArticlesUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
