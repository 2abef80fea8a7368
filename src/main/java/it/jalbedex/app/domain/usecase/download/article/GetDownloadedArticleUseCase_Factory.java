/*
 * Supplies GetDownloadedArticleUseCase objects to Dagger from two stored providers, for
 * DownloadRepository and GetContentLanguageUseCase. create() stores the providers, then get()
 * resolves them and newInstance calls the constructor, so this factory builds no use case before
 * get() or a direct newInstance call.
 */
package it.jalbedex.app.domain.usecase.download.article;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.download.DownloadRepository;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetDownloadedArticleUseCase_Factory implements Factory<GetDownloadedArticleUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetDownloadedArticleUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetDownloadedArticleUseCase get() {
    // Argument evaluation is left to right, so the repository is obtained first; every call
    // constructs a separate use case instance.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetDownloadedArticleUseCase_Factory create(
      Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetDownloadedArticleUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetDownloadedArticleUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetDownloadedArticleUseCase(repository, getContentLanguageUseCase);
  }
}
