/*
 * Supplies GetLibraryArticleUseCase instances to Dagger, built from an ArticleLibraryRepository
 * plus the user-token and content-language getter use cases. The three providers are captured at
 * construction and left untouched until get() runs. get() resolves them and passes the results to
 * newInstance. newInstance calls the use case constructor with the repository, token getter and
 * language getter in that order.
 */
package it.jalbedex.app.domain.usecase.article.library;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetLibraryArticleUseCase_Factory implements Factory<GetLibraryArticleUseCase> {
  private final Provider<ArticleLibraryRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetLibraryArticleUseCase_Factory(Provider<ArticleLibraryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  /**
   * Every call resolves each of the three providers once, left to right, and returns a newly
   * constructed use case rather than a cached one.
   */
  @Override
  public GetLibraryArticleUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetLibraryArticleUseCase_Factory create(
      Provider<ArticleLibraryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetLibraryArticleUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case from ready objects, for callers outside the injection graph.
   */
  public static GetLibraryArticleUseCase newInstance(ArticleLibraryRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetLibraryArticleUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
