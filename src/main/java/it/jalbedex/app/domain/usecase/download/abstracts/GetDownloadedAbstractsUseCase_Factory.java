/*
 * Gives Dagger GetDownloadedAbstractsUseCase instances, each receiving a DownloadRepository and a
 * GetContentLanguageUseCase. create() and the constructor only record the providers, deferring
 * resolution; get() resolves them on demand and routes through newInstance, the only method here
 * that constructs the use case.
 */
package it.jalbedex.app.domain.usecase.download.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.download.DownloadRepository;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetDownloadedAbstractsUseCase_Factory implements Factory<GetDownloadedAbstractsUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetDownloadedAbstractsUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetDownloadedAbstractsUseCase get() {
    // No caching happens here: two get() calls produce two use cases, and each call queries the
    // repository provider before the language provider.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetDownloadedAbstractsUseCase_Factory create(
      Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetDownloadedAbstractsUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Usable without Dagger, for example in tests, by passing already built dependencies in
   * constructor order.
   */
  public static GetDownloadedAbstractsUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetDownloadedAbstractsUseCase(repository, getContentLanguageUseCase);
  }
}
