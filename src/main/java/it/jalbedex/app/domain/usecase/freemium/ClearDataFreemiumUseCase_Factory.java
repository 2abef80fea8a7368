/*
 * Builds ClearDataFreemiumUseCase objects for Dagger from a single FreemiumRepository provider.
 * get() resolves the repository, and newInstance passes it straight to the
 * ClearDataFreemiumUseCase constructor, creating a new object on every call.
 */
package it.jalbedex.app.domain.usecase.freemium;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearDataFreemiumUseCase_Factory implements Factory<ClearDataFreemiumUseCase> {
  private final Provider<FreemiumRepository> repositoryProvider;

  public ClearDataFreemiumUseCase_Factory(Provider<FreemiumRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearDataFreemiumUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider, so the repository is not requested until get() is called.
   */
  public static ClearDataFreemiumUseCase_Factory create(
      Provider<FreemiumRepository> repositoryProvider) {
    return new ClearDataFreemiumUseCase_Factory(repositoryProvider);
  }

  public static ClearDataFreemiumUseCase newInstance(FreemiumRepository repository) {
    return new ClearDataFreemiumUseCase(repository);
  }
}
