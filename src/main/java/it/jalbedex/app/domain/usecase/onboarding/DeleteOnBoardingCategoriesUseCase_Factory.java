/*
 * Acts as the factory for DeleteOnBoardingCategoriesUseCase: it stores one OnboardingRepository
 * provider, and each get() call reads that provider once and wraps the result in a new use case.
 */
package it.jalbedex.app.domain.usecase.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteOnBoardingCategoriesUseCase_Factory implements Factory<DeleteOnBoardingCategoriesUseCase> {
  private final Provider<OnboardingRepository> repositoryProvider;

  public DeleteOnBoardingCategoriesUseCase_Factory(
      Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteOnBoardingCategoriesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteOnBoardingCategoriesUseCase_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new DeleteOnBoardingCategoriesUseCase_Factory(repositoryProvider);
  }

  /**
   * Callers can build the use case straight from a repository they already hold, bypassing any
   * provider.
   */
  public static DeleteOnBoardingCategoriesUseCase newInstance(OnboardingRepository repository) {
    return new DeleteOnBoardingCategoriesUseCase(repository);
  }
}
