/*
 * Builds GetArticleUseCaseImpl instances for Dagger from an article-search repository provider and
 * the token and content-language use case providers. The providers are stored at construction, and
 * each get resolves all three and passes them to newInstance. Nothing is cached, so every get
 * returns a new object.
 */
package it.jalbedex.app.domain.usecase.article.search;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetArticleUseCaseImpl_Factory implements Factory<GetArticleUseCaseImpl> {
  private final Provider<ArticleSearchRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetArticleUseCaseImpl_Factory(Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetArticleUseCaseImpl get() {
    // Dependencies are fetched in the order repository, token, content language. An exception from
    // any provider propagates out of get, and no use case is created.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetArticleUseCaseImpl_Factory create(
      Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetArticleUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetArticleUseCaseImpl newInstance(ArticleSearchRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc) {
    return new GetArticleUseCaseImpl(repository, gutuc, gcluc);
  }
}
