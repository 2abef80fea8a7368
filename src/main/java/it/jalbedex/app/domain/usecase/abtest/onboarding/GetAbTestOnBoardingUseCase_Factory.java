/*
 * Supplies GetAbTestOnBoardingUseCase objects to Dagger, pairing the AbTestOnboardingRepository
 * with a GetVisitorUseCase. Both come from providers stored at construction. get() asks the
 * repository provider first and the visitor provider second, then builds a new use case via
 * newInstance.
 */
package it.jalbedex.app.domain.usecase.abtest.onboarding;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase;

import javax.inject.Provider;

public final class GetAbTestOnBoardingUseCase_Factory implements Factory<GetAbTestOnBoardingUseCase> {
  private final Provider<AbTestOnboardingRepository> repositoryProvider;

  private final Provider<GetVisitorUseCase> getVisitorUseCaseProvider;

  public GetAbTestOnBoardingUseCase_Factory(
      Provider<AbTestOnboardingRepository> repositoryProvider,
      Provider<GetVisitorUseCase> getVisitorUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getVisitorUseCaseProvider = getVisitorUseCaseProvider;
  }

  @Override
  public GetAbTestOnBoardingUseCase get() {
    // Nothing is cached, so two get() calls yield two use case objects even if the providers
    // return the same dependencies.
    return newInstance(repositoryProvider.get(), getVisitorUseCaseProvider.get());
  }

  public static GetAbTestOnBoardingUseCase_Factory create(
      Provider<AbTestOnboardingRepository> repositoryProvider,
      Provider<GetVisitorUseCase> getVisitorUseCaseProvider) {
    return new GetAbTestOnBoardingUseCase_Factory(repositoryProvider, getVisitorUseCaseProvider);
  }

  public static GetAbTestOnBoardingUseCase newInstance(AbTestOnboardingRepository repository,
      GetVisitorUseCase getVisitorUseCase) {
    return new GetAbTestOnBoardingUseCase(repository, getVisitorUseCase);
  }
}
