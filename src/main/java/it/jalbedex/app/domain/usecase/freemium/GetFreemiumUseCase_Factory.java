/*
 * Supplies GetFreemiumUseCase objects to Dagger. get() resolves the FreemiumRepository provider,
 * and newInstance wraps that repository in a new GetFreemiumUseCase each time.
 */
package it.jalbedex.app.domain.usecase.freemium;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFreemiumUseCase_Factory implements Factory<GetFreemiumUseCase> {
  private final Provider<FreemiumRepository> repositoryProvider;

  public GetFreemiumUseCase_Factory(Provider<FreemiumRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFreemiumUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetFreemiumUseCase_Factory create(Provider<FreemiumRepository> repositoryProvider) {
    return new GetFreemiumUseCase_Factory(repositoryProvider);
  }

  /**
   * Can be used without a provider, for example when a repository is already in hand.
   */
  public static GetFreemiumUseCase newInstance(FreemiumRepository repository) {
    return new GetFreemiumUseCase(repository);
  }
}
