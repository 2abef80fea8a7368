/*
 * Supplies AbTestSavePlansUseCase objects to Dagger: create wraps a GetPlansRepository provider,
 * and each get call resolves it and passes the result to newInstance, which calls the constructor.
 */
package it.jalbedex.app.domain.usecase.abtest.plans;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbTestSavePlansUseCase_Factory implements Factory<AbTestSavePlansUseCase> {
  private final Provider<GetPlansRepository> repositoryProvider;

  public AbTestSavePlansUseCase_Factory(Provider<GetPlansRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AbTestSavePlansUseCase get() {
    // The provider is asked again on every call, so an unscoped repository binding may give each
    // use case a different repository.
    return newInstance(repositoryProvider.get());
  }

  public static AbTestSavePlansUseCase_Factory create(
      Provider<GetPlansRepository> repositoryProvider) {
    return new AbTestSavePlansUseCase_Factory(repositoryProvider);
  }

  public static AbTestSavePlansUseCase newInstance(GetPlansRepository repository) {
    return new AbTestSavePlansUseCase(repository);
  }
}
