/*
 * Builds ClearCurrentMediaUseCase objects for Dagger. get() takes a CurrentMediaRepository from
 * the stored provider and hands it to newInstance, which constructs a ClearCurrentMediaUseCaseImpl
 * and returns it as a ClearCurrentMediaUseCase.
 */
package it.jalbedex.app.domain.usecase.contents.current;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCurrentMediaUseCase_Factory implements Factory<ClearCurrentMediaUseCase> {
  private final Provider<CurrentMediaRepository> repositoryProvider;

  public ClearCurrentMediaUseCase_Factory(Provider<CurrentMediaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearCurrentMediaUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearCurrentMediaUseCase_Factory create(
      Provider<CurrentMediaRepository> repositoryProvider) {
    return new ClearCurrentMediaUseCase_Factory(repositoryProvider);
  }

  /**
   * Constructs a fresh object on every call, so a caller that already holds a repository can build
   * the use case without going through a provider.
   */
  public static ClearCurrentMediaUseCase newInstance(CurrentMediaRepository repository) {
    return new ClearCurrentMediaUseCaseImpl(repository);
  }
}
