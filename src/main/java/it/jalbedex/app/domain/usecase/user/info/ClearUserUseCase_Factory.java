/*
 * Builds ClearUserUseCase objects for Dagger. get() asks the stored provider for a
 * ClearUserRepository and passes it to newInstance, which calls the constructor directly.
 */
package it.jalbedex.app.domain.usecase.user.info;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearUserUseCase_Factory implements Factory<ClearUserUseCase> {
  private final Provider<ClearUserRepository> repositoryProvider;

  public ClearUserUseCase_Factory(Provider<ClearUserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearUserUseCase get() {
    // Nothing is cached. Every call asks the provider again and returns a new use case object.
    return newInstance(repositoryProvider.get());
  }

  public static ClearUserUseCase_Factory create(
      Provider<ClearUserRepository> repositoryProvider) {
    return new ClearUserUseCase_Factory(repositoryProvider);
  }

  public static ClearUserUseCase newInstance(ClearUserRepository repository) {
    return new ClearUserUseCase(repository);
  }
}
