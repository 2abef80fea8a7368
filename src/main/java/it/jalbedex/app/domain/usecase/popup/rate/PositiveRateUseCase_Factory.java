/*
 * Supplies PositiveRateUseCase objects for Dagger, resolving a RatePopUpRepository from the stored
 * provider on each get() and handing it to newInstance.
 */
package it.jalbedex.app.domain.usecase.popup.rate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositiveRateUseCase_Factory implements Factory<PositiveRateUseCase> {
  private final Provider<RatePopUpRepository> repositoryProvider;

  public PositiveRateUseCase_Factory(Provider<RatePopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PositiveRateUseCase get() {
    // Each call constructs a new use case; any sharing of the repository is up to the provider.
    return newInstance(repositoryProvider.get());
  }

  public static PositiveRateUseCase_Factory create(
      Provider<RatePopUpRepository> repositoryProvider) {
    return new PositiveRateUseCase_Factory(repositoryProvider);
  }

  public static PositiveRateUseCase newInstance(RatePopUpRepository repository) {
    return new PositiveRateUseCase(repository);
  }
}
