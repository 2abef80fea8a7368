/*
 * Builds GetFreemiumFirebasePlansUseCase objects from two providers, one for the plan repository
 * and one for the A/B test analytics use case. create stores the providers in a new factory. get
 * draws one value from each provider and hands them to newInstance. Only newInstance calls the use
 * case constructor, so it also works with objects already in hand.
 */
package it.jalbedex.app.domain.usecase.freemiumfirebase;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.events.abtest.AnalyticsSendAbTestUseCase;

import javax.inject.Provider;

public final class GetFreemiumFirebasePlansUseCase_Factory implements Factory<GetFreemiumFirebasePlansUseCase> {
  private final Provider<FreemiumFirebasePlanRepository> repositoryProvider;

  private final Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider;

  public GetFreemiumFirebasePlansUseCase_Factory(
      Provider<FreemiumFirebasePlanRepository> repositoryProvider,
      Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsSendAbTestUseCaseProvider = analyticsSendAbTestUseCaseProvider;
  }

  @Override
  public GetFreemiumFirebasePlansUseCase get() {
    // A new use case is built on every call. The repository is fetched before the analytics use
    // case because Java evaluates arguments left to right.
    return newInstance(repositoryProvider.get(), analyticsSendAbTestUseCaseProvider.get());
  }

  public static GetFreemiumFirebasePlansUseCase_Factory create(
      Provider<FreemiumFirebasePlanRepository> repositoryProvider,
      Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider) {
    return new GetFreemiumFirebasePlansUseCase_Factory(repositoryProvider, analyticsSendAbTestUseCaseProvider);
  }

  public static GetFreemiumFirebasePlansUseCase newInstance(
      FreemiumFirebasePlanRepository repository,
      AnalyticsSendAbTestUseCase analyticsSendAbTestUseCase) {
    // Parameter order must match the GetFreemiumFirebasePlansUseCase constructor.
    return new GetFreemiumFirebasePlansUseCase(repository, analyticsSendAbTestUseCase);
  }
}
