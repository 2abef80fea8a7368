/*
 * Supplies GetAndroidSubscriptionsUseCaseImpl instances through Dagger's Factory interface. The
 * constructor or the static create stores three providers. get() asks each one once, in the order
 * plans, repository, error logger, and passes the results to newInstance, which constructs the use
 * case. Nothing is cached here, so every get() call returns a new object. Whether its dependencies
 * are shared depends on how each provider is bound.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.android;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abtest.plans.GetPlansUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;

import javax.inject.Provider;

public final class GetAndroidSubscriptionsUseCaseImpl_Factory implements Factory<GetAndroidSubscriptionsUseCaseImpl> {
  private final Provider<GetPlansUseCase> getPlansProvider;

  private final Provider<SubscriptionAndroidRepository> repositoryProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  /**
   * Stores the providers as given, without null checks, so a null provider fails only when get()
   * calls it.
   */
  public GetAndroidSubscriptionsUseCaseImpl_Factory(
      Provider<GetPlansUseCase> getPlansProvider,
      Provider<SubscriptionAndroidRepository> repositoryProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    this.getPlansProvider = getPlansProvider;
    this.repositoryProvider = repositoryProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  @Override
  public GetAndroidSubscriptionsUseCaseImpl get() {
    return newInstance(getPlansProvider.get(), repositoryProvider.get(), logErrorUseCaseProvider.get());
  }

  public static GetAndroidSubscriptionsUseCaseImpl_Factory create(
      Provider<GetPlansUseCase> getPlansProvider,
      Provider<SubscriptionAndroidRepository> repositoryProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new GetAndroidSubscriptionsUseCaseImpl_Factory(getPlansProvider, repositoryProvider, logErrorUseCaseProvider);
  }

  public static GetAndroidSubscriptionsUseCaseImpl newInstance(GetPlansUseCase getPlans,
      SubscriptionAndroidRepository repository, LogErrorUseCase logErrorUseCase) {
    return new GetAndroidSubscriptionsUseCaseImpl(getPlans, repository, logErrorUseCase);
  }
}
