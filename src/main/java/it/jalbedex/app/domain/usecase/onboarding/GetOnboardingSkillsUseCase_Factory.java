/*
 * Turns an OnboardingRepository provider into GetOnboardingSkillsUseCase objects, one per get()
 * call, each receiving whatever repository the provider returns at that moment.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnboardingSkillsUseCase_Factory implements Factory<GetOnboardingSkillsUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public GetOnboardingSkillsUseCase_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOnboardingSkillsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetOnboardingSkillsUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new GetOnboardingSkillsUseCase_Factory(repositoryProvider);
  }

  /**
   * This is the direct construction path with no provider involved; get() also ends here after
   * resolving its provider.
   */
  public static GetOnboardingSkillsUseCase newInstance(OnboardingRepository repository) {
    return new GetOnboardingSkillsUseCase(repository);
  }
}
