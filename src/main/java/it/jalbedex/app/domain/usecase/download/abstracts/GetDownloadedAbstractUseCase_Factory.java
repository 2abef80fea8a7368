/*
 * Builds GetDownloadedAbstractUseCase objects for Dagger out of a DownloadRepository and a
 * GetContentLanguageUseCase. The factory keeps only the two providers; each get() resolves them
 * and delegates to newInstance, the only method here that calls the constructor, so a change to
 * the use case's dependencies must be reflected in the fields, constructor, create(), get() and
 * newInstance alike.
 */
package it.jalbedex.app.domain.usecase.download.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.download.DownloadRepository;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetDownloadedAbstractUseCase_Factory implements Factory<GetDownloadedAbstractUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetDownloadedAbstractUseCase_Factory(Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetDownloadedAbstractUseCase get() {
    // Returns a new use case per call; the two providers are resolved left to right.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetDownloadedAbstractUseCase_Factory create(
      Provider<DownloadRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetDownloadedAbstractUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetDownloadedAbstractUseCase newInstance(DownloadRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetDownloadedAbstractUseCase(repository, getContentLanguageUseCase);
  }
}
