/*
 * Supplies GetArticleUseCase to Dagger by building GetArticleUseCaseImpl from an
 * ArticleSearchRepository and the user-token and content-language use cases. The factory only
 * stores providers. Each get call resolves the repository, then the token use case, then the
 * language use case, and passes them straight to newInstance.
 */
package it.jalbedex.app.domain.usecase.article.search;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetArticleUseCase_Factory implements Factory<GetArticleUseCase> {
  private final Provider<ArticleSearchRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetArticleUseCase_Factory(Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetArticleUseCase get() {
    // Nothing is cached between calls. Every get asks all three providers again and returns a new
    // GetArticleUseCaseImpl, even if the providers hand back the same collaborators.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetArticleUseCase_Factory create(
      Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetArticleUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Callable without a factory when the three collaborators are already at hand.
   */
  public static GetArticleUseCase newInstance(ArticleSearchRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetArticleUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
