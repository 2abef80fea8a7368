/*
 * Creates GetLastUpdateRequestUseCase objects from an UpdateRepository provider. create() merely
 * stores the provider, and each get() resolves it and builds a new use case through newInstance().
 */
package it.jalbedex.app.domain.usecase.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLastUpdateRequestUseCase_Factory implements Factory<GetLastUpdateRequestUseCase> {
  private final Provider<UpdateRepository> repositoryProvider;

  public GetLastUpdateRequestUseCase_Factory(Provider<UpdateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLastUpdateRequestUseCase get() {
    // No instance is kept: each call asks the provider again, so whether the repository is shared
    // is decided by the provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetLastUpdateRequestUseCase_Factory create(
      Provider<UpdateRepository> repositoryProvider) {
    return new GetLastUpdateRequestUseCase_Factory(repositoryProvider);
  }

  public static GetLastUpdateRequestUseCase newInstance(UpdateRepository repository) {
    return new GetLastUpdateRequestUseCase(repository);
  }
}
