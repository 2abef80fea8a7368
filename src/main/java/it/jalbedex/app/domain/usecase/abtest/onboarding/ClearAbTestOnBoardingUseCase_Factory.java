/*
 * Gives Dagger ClearAbTestOnBoardingUseCase objects built around the AbTestOnboardingRepository
 * that its single provider returns. The provider is read on every get() rather than at
 * construction, and each call wraps the result in a new use case.
 */
package it.jalbedex.app.domain.usecase.abtest.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearAbTestOnBoardingUseCase_Factory implements Factory<ClearAbTestOnBoardingUseCase> {
  private final Provider<AbTestOnboardingRepository> repositoryProvider;

  public ClearAbTestOnBoardingUseCase_Factory(
      Provider<AbTestOnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearAbTestOnBoardingUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearAbTestOnBoardingUseCase_Factory create(
      Provider<AbTestOnboardingRepository> repositoryProvider) {
    return new ClearAbTestOnBoardingUseCase_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when the repository is already at hand.
   */
  public static ClearAbTestOnBoardingUseCase newInstance(AbTestOnboardingRepository repository) {
    return new ClearAbTestOnBoardingUseCase(repository);
  }
}
