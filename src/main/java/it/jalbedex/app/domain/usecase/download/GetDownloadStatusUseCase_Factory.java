/*
 * Provides GetDownloadStatusUseCase instances for Dagger, each built from a DownloadRepository and
 * a GetContentLanguageUseCase taken from providers held since construction. Control runs from
 * create() to the constructor, then from get() to newInstance to the use case constructor;
 * newInstance can also be called directly with ready objects.
 */
package it.jalbedex.app.domain.usecase.download;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetDownloadStatusUseCase_Factory implements Factory<GetDownloadStatusUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetDownloadStatusUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetDownloadStatusUseCase get() {
    // Providers are queried on each call in argument order, repository before language, so a
    // provider that fails stops the build before the use case exists.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetDownloadStatusUseCase_Factory create(
      Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetDownloadStatusUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetDownloadStatusUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetDownloadStatusUseCase(repository, getContentLanguageUseCase);
  }
}
