/*
 * Makes SaveOnBoardingSkillsUseCase objects: get() pulls an OnboardingRepository from the stored
 * provider and passes it to the use case constructor through newInstance.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveOnBoardingSkillsUseCase_Factory implements Factory<SaveOnBoardingSkillsUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public SaveOnBoardingSkillsUseCase_Factory(Provider<OnboardingRepository> repositoryProvider) {
    // The provider is kept rather than its value, so the repository binding is looked up again at
    // each get().
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveOnBoardingSkillsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SaveOnBoardingSkillsUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new SaveOnBoardingSkillsUseCase_Factory(repositoryProvider);
  }

  public static SaveOnBoardingSkillsUseCase newInstance(OnboardingRepository repository) {
    return new SaveOnBoardingSkillsUseCase(repository);
  }
}
