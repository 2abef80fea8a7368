/*
 * Produces NeedRatePopUpUseCase objects for Dagger by resolving a RatePopUpRepository from the
 * stored provider on each get() and passing it to newInstance.
 */
package it.jalbedex.app.domain.usecase.popup.rate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedRatePopUpUseCase_Factory implements Factory<NeedRatePopUpUseCase> {
  private final Provider<RatePopUpRepository> repositoryProvider;

  public NeedRatePopUpUseCase_Factory(Provider<RatePopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeedRatePopUpUseCase get() {
    // Nothing is cached, so every call constructs a separate use case instance.
    return newInstance(repositoryProvider.get());
  }

  public static NeedRatePopUpUseCase_Factory create(
      Provider<RatePopUpRepository> repositoryProvider) {
    return new NeedRatePopUpUseCase_Factory(repositoryProvider);
  }

  public static NeedRatePopUpUseCase newInstance(RatePopUpRepository repository) {
    return new NeedRatePopUpUseCase(repository);
  }
}
