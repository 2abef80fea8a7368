/*
 * Builds GetCurrentMediaUseCase objects using the same three dependencies as the updates use case:
 * a CurrentMediaRepository, a GetContentLanguageUseCase and a GetMediaUseCase. The providers are
 * held unchanged and read only in get(), which constructs a new use case per call. create() wires
 * the factory from providers, and newInstance() builds from already resolved values.
 */
package it.jalbedex.app.domain.usecase.contents.current;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.media.GetMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetCurrentMediaUseCase_Factory implements Factory<GetCurrentMediaUseCase> {
  private final Provider<CurrentMediaRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  public GetCurrentMediaUseCase_Factory(Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
  }

  @Override
  public GetCurrentMediaUseCase get() {
    // Providers are read in argument order, repository, content language, then media, so an
    // exception from one prevents the rest from being asked.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getMediaUseCaseProvider.get());
  }

  public static GetCurrentMediaUseCase_Factory create(
      Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider) {
    return new GetCurrentMediaUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getMediaUseCaseProvider);
  }

  public static GetCurrentMediaUseCase newInstance(CurrentMediaRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase, GetMediaUseCase getMediaUseCase) {
    return new GetCurrentMediaUseCase(repository, getContentLanguageUseCase, getMediaUseCase);
  }
}
