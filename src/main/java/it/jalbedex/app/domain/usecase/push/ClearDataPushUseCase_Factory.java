/*
 * Builds ClearDataPushUseCase objects for the dependency graph: get asks the stored PushRepository
 * provider for a repository and passes it to newInstance, which runs the constructor, so every get
 * call returns a new use case.
 */
package it.jalbedex.app.domain.usecase.push;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearDataPushUseCase_Factory implements Factory<ClearDataPushUseCase> {
  private final Provider<PushRepository> repositoryProvider;

  public ClearDataPushUseCase_Factory(Provider<PushRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearDataPushUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearDataPushUseCase_Factory create(Provider<PushRepository> repositoryProvider) {
    return new ClearDataPushUseCase_Factory(repositoryProvider);
  }

  public static ClearDataPushUseCase newInstance(PushRepository repository) {
    return new ClearDataPushUseCase(repository);
  }
}
