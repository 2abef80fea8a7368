/*
 * Builds GetOnboardingAbstractsUseCase objects: the stored OnboardingRepository provider is
 * queried inside get(), and the repository it returns is passed through newInstance into the use
 * case constructor.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnboardingAbstractsUseCase_Factory implements Factory<GetOnboardingAbstractsUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public GetOnboardingAbstractsUseCase_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOnboardingAbstractsUseCase get() {
    // Nothing is cached here, so two get() calls give two distinct use case objects.
    return newInstance(repositoryProvider.get());
  }

  public static GetOnboardingAbstractsUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new GetOnboardingAbstractsUseCase_Factory(repositoryProvider);
  }

  public static GetOnboardingAbstractsUseCase newInstance(OnboardingRepository repository) {
    return new GetOnboardingAbstractsUseCase(repository);
  }
}
