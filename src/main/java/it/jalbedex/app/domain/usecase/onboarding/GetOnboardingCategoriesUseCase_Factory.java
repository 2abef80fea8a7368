/*
 * Supplies GetOnboardingCategoriesUseCase through the Factory interface; its single
 * OnboardingRepository provider stays unresolved until get(), which obtains the repository and
 * constructs the use case via newInstance.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnboardingCategoriesUseCase_Factory implements Factory<GetOnboardingCategoriesUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public GetOnboardingCategoriesUseCase_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOnboardingCategoriesUseCase get() {
    // If the repository provider throws, the exception leaves this call and no use case is
    // created.
    return newInstance(repositoryProvider.get());
  }

  public static GetOnboardingCategoriesUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new GetOnboardingCategoriesUseCase_Factory(repositoryProvider);
  }

  public static GetOnboardingCategoriesUseCase newInstance(OnboardingRepository repository) {
    return new GetOnboardingCategoriesUseCase(repository);
  }
}
