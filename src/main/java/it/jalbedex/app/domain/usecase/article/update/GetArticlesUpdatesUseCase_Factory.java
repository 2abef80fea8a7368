/*
 * Builds GetArticlesUpdatesUseCase objects for Dagger's Factory interface by taking a repository
 * and a content-language use case from two stored providers and handing them to the use case's
 * constructor. The factory keeps no instance of its own, so each get call asks both providers
 * again and returns a new use case object.
 */
package it.jalbedex.app.domain.usecase.article.update;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetArticlesUpdatesUseCase_Factory implements Factory<GetArticlesUpdatesUseCase> {
  private final Provider<ArticleUpdateRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetArticlesUpdatesUseCase_Factory(Provider<ArticleUpdateRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetArticlesUpdatesUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // language provider, and the two values fill the constructor by position.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetArticlesUpdatesUseCase_Factory create(
      Provider<ArticleUpdateRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetArticlesUpdatesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetArticlesUpdatesUseCase newInstance(ArticleUpdateRepository repository,
      GetContentLanguageUseCase gcluc) {
    return new GetArticlesUpdatesUseCase(repository, gcluc);
  }
}
