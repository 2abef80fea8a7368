/*
 * Produces DeleteOnBoardingAbstractsUseCase objects from an OnboardingRepository provider; get()
 * resolves the repository and delegates to newInstance, which calls the use case constructor
 * directly.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteOnBoardingAbstractsUseCase_Factory implements Factory<DeleteOnBoardingAbstractsUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public DeleteOnBoardingAbstractsUseCase_Factory(
      Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteOnBoardingAbstractsUseCase get() {
    // The provider is resolved here rather than in the constructor, so no repository is obtained
    // until a use case is actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteOnBoardingAbstractsUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new DeleteOnBoardingAbstractsUseCase_Factory(repositoryProvider);
  }

  public static DeleteOnBoardingAbstractsUseCase newInstance(OnboardingRepository repository) {
    return new DeleteOnBoardingAbstractsUseCase(repository);
  }
}
