/*
 * Creates SaveOnBoardingAbstractsUseCase objects for the injection graph by pairing a stored
 * OnboardingRepository provider with the use case constructor; the repository is requested from
 * the provider on every get().
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveOnBoardingAbstractsUseCase_Factory implements Factory<SaveOnBoardingAbstractsUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public SaveOnBoardingAbstractsUseCase_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveOnBoardingAbstractsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SaveOnBoardingAbstractsUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    // This gives the same result as calling the constructor, and the provider argument is stored
    // as given.
    return new SaveOnBoardingAbstractsUseCase_Factory(repositoryProvider);
  }

  public static SaveOnBoardingAbstractsUseCase newInstance(OnboardingRepository repository) {
    return new SaveOnBoardingAbstractsUseCase(repository);
  }
}
