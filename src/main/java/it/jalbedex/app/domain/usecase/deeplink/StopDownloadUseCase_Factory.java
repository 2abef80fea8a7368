/*
 * Supplies StopDownloadUseCase objects to Dagger from two providers, one for DownloadRepository
 * and one for GetContentLanguageUseCase. get() resolves both and forwards them to newInstance, the
 * only method here that calls the constructor, so get() and direct callers build the use case the
 * same way.
 */
package it.jalbedex.app.domain.usecase.deeplink;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.download.DownloadRepository;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class StopDownloadUseCase_Factory implements Factory<StopDownloadUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public StopDownloadUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public StopDownloadUseCase get() {
    // Arguments are evaluated left to right, so the repository provider is always queried before
    // the language provider, and a new use case is built on each call.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static StopDownloadUseCase_Factory create(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new StopDownloadUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static StopDownloadUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new StopDownloadUseCase(repository, getContentLanguageUseCase);
  }
}
