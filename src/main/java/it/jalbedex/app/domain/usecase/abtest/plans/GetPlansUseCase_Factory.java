/*
 * Builds GetPlansUseCase objects for Dagger from two providers, one for GetPlansRepository and one
 * for AnalyticsSendAbTestUseCase. create stores both providers, get resolves them at call time,
 * and newInstance feeds the two values into the use case constructor.
 */
package it.jalbedex.app.domain.usecase.abtest.plans;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.events.abtest.AnalyticsSendAbTestUseCase;

import javax.inject.Provider;

public final class GetPlansUseCase_Factory implements Factory<GetPlansUseCase> {
  private final Provider<GetPlansRepository> repositoryProvider;

  private final Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider;

  public GetPlansUseCase_Factory(Provider<GetPlansRepository> repositoryProvider,
      Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsSendAbTestUseCaseProvider = analyticsSendAbTestUseCaseProvider;
  }

  @Override
  public GetPlansUseCase get() {
    // Both providers are resolved before construction, repository first, and this order must match
    // the parameter order of newInstance and the constructor; each call returns a new use case
    // rather than a cached one.
    return newInstance(repositoryProvider.get(), analyticsSendAbTestUseCaseProvider.get());
  }

  public static GetPlansUseCase_Factory create(Provider<GetPlansRepository> repositoryProvider,
      Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider) {
    return new GetPlansUseCase_Factory(repositoryProvider, analyticsSendAbTestUseCaseProvider);
  }

  public static GetPlansUseCase newInstance(GetPlansRepository repository,
      AnalyticsSendAbTestUseCase analyticsSendAbTestUseCase) {
    return new GetPlansUseCase(repository, analyticsSendAbTestUseCase);
  }
}
