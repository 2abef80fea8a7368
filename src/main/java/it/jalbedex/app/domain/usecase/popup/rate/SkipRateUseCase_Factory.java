/*
 * Creates SkipRateUseCase objects for Dagger; each get() looks up a RatePopUpRepository from the
 * stored provider and passes it to newInstance.
 */
package it.jalbedex.app.domain.usecase.popup.rate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkipRateUseCase_Factory implements Factory<SkipRateUseCase> {
  private final Provider<RatePopUpRepository> repositoryProvider;

  public SkipRateUseCase_Factory(Provider<RatePopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SkipRateUseCase get() {
    // The provider is consulted again on every call, so each result is a separately constructed
    // use case.
    return newInstance(repositoryProvider.get());
  }

  public static SkipRateUseCase_Factory create(Provider<RatePopUpRepository> repositoryProvider) {
    return new SkipRateUseCase_Factory(repositoryProvider);
  }

  public static SkipRateUseCase newInstance(RatePopUpRepository repository) {
    return new SkipRateUseCase(repository);
  }
}
