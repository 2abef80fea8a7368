/*
 * Builds StartRateFlowUseCase objects for Dagger by resolving a RatePopUpRepository from the
 * stored provider on each get() and forwarding it to newInstance.
 */
package it.jalbedex.app.domain.usecase.popup.rate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartRateFlowUseCase_Factory implements Factory<StartRateFlowUseCase> {
  private final Provider<RatePopUpRepository> repositoryProvider;

  public StartRateFlowUseCase_Factory(Provider<RatePopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartRateFlowUseCase get() {
    // Nothing is cached, so every call yields a new use case built around whatever repository the
    // provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static StartRateFlowUseCase_Factory create(
      Provider<RatePopUpRepository> repositoryProvider) {
    return new StartRateFlowUseCase_Factory(repositoryProvider);
  }

  public static StartRateFlowUseCase newInstance(RatePopUpRepository repository) {
    return new StartRateFlowUseCase(repository);
  }
}
