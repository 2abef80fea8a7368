/*
 * Provides SaveOnBoardingCategoriesUseCase instances: the factory keeps an OnboardingRepository
 * provider, and in get() it resolves that provider and forwards the repository to newInstance.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveOnBoardingCategoriesUseCase_Factory implements Factory<SaveOnBoardingCategoriesUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public SaveOnBoardingCategoriesUseCase_Factory(
      Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveOnBoardingCategoriesUseCase get() {
    // Each call builds a new use case, so a caller that needs the same instance again must keep
    // the object it received.
    return newInstance(repositoryProvider.get());
  }

  public static SaveOnBoardingCategoriesUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new SaveOnBoardingCategoriesUseCase_Factory(repositoryProvider);
  }

  public static SaveOnBoardingCategoriesUseCase newInstance(OnboardingRepository repository) {
    return new SaveOnBoardingCategoriesUseCase(repository);
  }
}
