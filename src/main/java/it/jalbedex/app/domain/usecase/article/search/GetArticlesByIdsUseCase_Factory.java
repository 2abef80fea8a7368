/*
 * Creates GetArticlesByIdsUseCase objects for Dagger from only two providers, the article-search
 * repository and the content-language use case. No user token dependency is involved. Each get
 * resolves both providers and builds a new use case through newInstance.
 */
package it.jalbedex.app.domain.usecase.article.search;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetArticlesByIdsUseCase_Factory implements Factory<GetArticlesByIdsUseCase> {
  private final Provider<ArticleSearchRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetArticlesByIdsUseCase_Factory(Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetArticlesByIdsUseCase get() {
    // Both providers are resolved on each call, repository first, so the factory itself never
    // reuses an earlier use case.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetArticlesByIdsUseCase_Factory create(
      Provider<ArticleSearchRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetArticlesByIdsUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetArticlesByIdsUseCase newInstance(ArticleSearchRepository repository,
      GetContentLanguageUseCase gcluc) {
    return new GetArticlesByIdsUseCase(repository, gcluc);
  }
}
