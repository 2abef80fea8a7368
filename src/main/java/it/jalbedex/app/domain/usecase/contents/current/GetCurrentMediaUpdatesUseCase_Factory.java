/*
 * Builds GetCurrentMediaUpdatesUseCase objects from a CurrentMediaRepository, a
 * GetContentLanguageUseCase and a GetMediaUseCase, each taken from a Provider stored at
 * construction. Nothing is resolved until get() is called, and each call yields a new use case
 * built from whatever the providers return then. create() wires the factory from providers, and
 * newInstance() builds from the three values directly.
 */
package it.jalbedex.app.domain.usecase.contents.current;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.media.GetMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetCurrentMediaUpdatesUseCase_Factory implements Factory<GetCurrentMediaUpdatesUseCase> {
  private final Provider<CurrentMediaRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  public GetCurrentMediaUpdatesUseCase_Factory(Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
  }

  @Override
  public GetCurrentMediaUpdatesUseCase get() {
    // Left-to-right argument evaluation queries the repository provider first and the media
    // provider last; if an earlier provider throws, the later ones are not called.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getMediaUseCaseProvider.get());
  }

  public static GetCurrentMediaUpdatesUseCase_Factory create(
      Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider) {
    return new GetCurrentMediaUpdatesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getMediaUseCaseProvider);
  }

  public static GetCurrentMediaUpdatesUseCase newInstance(CurrentMediaRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase, GetMediaUseCase getMediaUseCase) {
    return new GetCurrentMediaUpdatesUseCase(repository, getContentLanguageUseCase, getMediaUseCase);
  }
}
