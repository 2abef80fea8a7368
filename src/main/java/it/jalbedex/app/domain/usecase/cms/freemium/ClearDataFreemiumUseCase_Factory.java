/*
 * Supplies a new ClearDataFreemiumUseCase on every get() call, resolving its FreemiumRepository
 * from the stored Provider at that moment rather than when the factory is built; create() wraps a
 * provider, while newInstance() takes a repository already in hand.
 */
package it.jalbedex.app.domain.usecase.cms.freemium;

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

  public static ClearDataFreemiumUseCase_Factory create(
      Provider<FreemiumRepository> repositoryProvider) {
    return new ClearDataFreemiumUseCase_Factory(repositoryProvider);
  }

  public static ClearDataFreemiumUseCase newInstance(FreemiumRepository repository) {
    return new ClearDataFreemiumUseCase(repository);
  }
}
