/*
 * Yields DeleteOnBoardingSkillsUseCase instances for injection by keeping an OnboardingRepository
 * provider and asking it for a repository each time get() runs.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteOnBoardingSkillsUseCase_Factory implements Factory<DeleteOnBoardingSkillsUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public DeleteOnBoardingSkillsUseCase_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteOnBoardingSkillsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteOnBoardingSkillsUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    // This is the static equivalent of the constructor, so code that wires the graph does not need
    // to call new on this factory.
    return new DeleteOnBoardingSkillsUseCase_Factory(repositoryProvider);
  }

  public static DeleteOnBoardingSkillsUseCase newInstance(OnboardingRepository repository) {
    return new DeleteOnBoardingSkillsUseCase(repository);
  }
}
