/*
 * Supplies GetArticlesUseCase instances through Dagger's Factory interface. It draws on an
 * article-search repository, the user token use case and the content-language use case.
 * Construction or create only stores the providers, and every get resolves all three and calls
 * newInstance. As a result, each request yields a separate use case object.
 */
package it.jalbedex.app.domain.usecase.article.search;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetArticlesUseCase_Factory implements Factory<GetArticlesUseCase> {
  private final Provider<ArticleSearchRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetArticlesUseCase_Factory(Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetArticlesUseCase get() {
    // Resolution runs in the order repository, token, content language. Because nothing is held
    // between calls, each get repeats that work.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetArticlesUseCase_Factory create(
      Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetArticlesUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetArticlesUseCase newInstance(ArticleSearchRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc) {
    return new GetArticlesUseCase(repository, gutuc, gcluc);
  }
}
