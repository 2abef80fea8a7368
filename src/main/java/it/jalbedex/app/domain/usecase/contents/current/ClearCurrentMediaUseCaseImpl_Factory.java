/*
 * Builds ClearCurrentMediaUseCaseImpl objects around a CurrentMediaRepository taken from a stored
 * Provider. create() returns a new factory for that provider, and newInstance() constructs from a
 * resolved repository.
 */
package it.jalbedex.app.domain.usecase.contents.current;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCurrentMediaUseCaseImpl_Factory implements Factory<ClearCurrentMediaUseCaseImpl> {
  private final Provider<CurrentMediaRepository> repositoryProvider;

  public ClearCurrentMediaUseCaseImpl_Factory(
      Provider<CurrentMediaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearCurrentMediaUseCaseImpl get() {
    // The repository is fetched on every call rather than at construction, so whether separate use
    // cases share one repository depends only on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static ClearCurrentMediaUseCaseImpl_Factory create(
      Provider<CurrentMediaRepository> repositoryProvider) {
    return new ClearCurrentMediaUseCaseImpl_Factory(repositoryProvider);
  }

  public static ClearCurrentMediaUseCaseImpl newInstance(CurrentMediaRepository repository) {
    return new ClearCurrentMediaUseCaseImpl(repository);
  }
}
