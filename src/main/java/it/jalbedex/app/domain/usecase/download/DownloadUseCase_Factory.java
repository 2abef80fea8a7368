/*
 * Supplies DownloadUseCase objects to Dagger from a DownloadRepository provider and a
 * GetContentLanguageUseCase provider. get() resolves both, repository first, and passes them to
 * newInstance, which calls the constructor; create() only stores the providers, so nothing is
 * resolved until get() runs.
 */
package it.jalbedex.app.domain.usecase.download;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class DownloadUseCase_Factory implements Factory<DownloadUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public DownloadUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public DownloadUseCase get() {
    // Every call resolves both providers again and returns a distinct DownloadUseCase; any sharing
    // of the dependencies comes from the providers, not from this factory.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static DownloadUseCase_Factory create(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new DownloadUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static DownloadUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new DownloadUseCase(repository, getContentLanguageUseCase);
  }
}
