/*
 * Builds AbTestGetPlansUseCase for Dagger from a plans-repository provider and an A/B-test
 * analytics use-case provider. get resolves both and calls newInstance. Unlike the abstracts
 * factories above, newInstance constructs the concrete class itself, with no separate Impl type.
 */
package it.jalbedex.app.domain.usecase.abtest.plans;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.events.abtest.AnalyticsSendAbTestUseCase;

import javax.inject.Provider;

public final class AbTestGetPlansUseCase_Factory implements Factory<AbTestGetPlansUseCase> {
  private final Provider<AbTestPlansRepository> repositoryProvider;

  private final Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider;

  public AbTestGetPlansUseCase_Factory(Provider<AbTestPlansRepository> repositoryProvider,
      Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsSendAbTestUseCaseProvider = analyticsSendAbTestUseCaseProvider;
  }

  @Override
  public AbTestGetPlansUseCase get() {
    // Each call resolves both providers and yields a new use-case object, so every instance
    // receives its own call to the analytics provider.
    return newInstance(repositoryProvider.get(), analyticsSendAbTestUseCaseProvider.get());
  }

  public static AbTestGetPlansUseCase_Factory create(
      Provider<AbTestPlansRepository> repositoryProvider,
      Provider<AnalyticsSendAbTestUseCase> analyticsSendAbTestUseCaseProvider) {
    return new AbTestGetPlansUseCase_Factory(repositoryProvider, analyticsSendAbTestUseCaseProvider);
  }

  public static AbTestGetPlansUseCase newInstance(AbTestPlansRepository repository,
      AnalyticsSendAbTestUseCase analyticsSendAbTestUseCase) {
    return new AbTestGetPlansUseCase(repository, analyticsSendAbTestUseCase);
  }
}
