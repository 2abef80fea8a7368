/*
 * Builds SetCurrentMediaUseCaseImpl objects from a CurrentMediaRepository and a
 * GetContentLanguageUseCase, both taken from Providers held since construction. Each get() call
 * reads both providers and constructs a new use case, and nothing is kept between calls; create()
 * wires the factory, and newInstance() takes the two values directly.
 */
package it.jalbedex.app.domain.usecase.contents.current;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class SetCurrentMediaUseCaseImpl_Factory implements Factory<SetCurrentMediaUseCaseImpl> {
  private final Provider<CurrentMediaRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SetCurrentMediaUseCaseImpl_Factory(Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetCurrentMediaUseCaseImpl get() {
    // The repository provider is read before the language provider, since Java evaluates arguments
    // left to right; if the first throws, the second is never read.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetCurrentMediaUseCaseImpl_Factory create(
      Provider<CurrentMediaRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetCurrentMediaUseCaseImpl_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static SetCurrentMediaUseCaseImpl newInstance(CurrentMediaRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SetCurrentMediaUseCaseImpl(repository, getContentLanguageUseCase);
  }
}
