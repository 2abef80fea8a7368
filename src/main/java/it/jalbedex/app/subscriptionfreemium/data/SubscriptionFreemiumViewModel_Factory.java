/*
 * Builds SubscriptionFreemiumViewModel instances from eleven providers. They cover
 * subscription-plan lookup, the user and user token, subscription purchase and activation, screen,
 * event and error logging, error mapping, navigation and a coroutine Mutex. create() or the
 * constructor stores the providers without resolving them. Each get() reads one value from every
 * provider and passes all eleven to newInstance(), which calls the view model's constructor.
 * Because resolution happens per get() call, dependencies are only obtained when a view model is
 * actually built.
 */
package it.jalbedex.app.subscriptionfreemium.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SubscriptionFreemiumViewModel_Factory implements Factory<SubscriptionFreemiumViewModel> {
  private final Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider;

  private final Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The coroutine Mutex is supplied like any other dependency. Whether separate view models share
   * one lock or each get their own depends on how the Mutex provider behaves, not on this factory.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  /**
   * The constructor only assigns fields and does not check for null. A null provider would surface
   * as a NullPointerException on the first get(), not here.
   */
  public SubscriptionFreemiumViewModel_Factory(
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    this.getAndroidSubscriptionsUseCaseProvider = getAndroidSubscriptionsUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.purchaseSubscriptionUseCaseProvider = purchaseSubscriptionUseCaseProvider;
    this.activateSubscriptionUseCaseProvider = activateSubscriptionUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  @Override
  public SubscriptionFreemiumViewModel get() {
    // Providers are called left to right in constructor order: plans, user, token, purchase,
    // activation, screen log, event log, error mapper, navigation, mutex, then error log. If any
    // provider throws, no view model is built and the providers after it are not called. Each
    // successful call yields a new SubscriptionFreemiumViewModel.
    return newInstance(getAndroidSubscriptionsUseCaseProvider.get(), getUserUseCaseProvider.get(), getUserTokenUseCaseProvider.get(), purchaseSubscriptionUseCaseProvider.get(), activateSubscriptionUseCaseProvider.get(), logScreenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), logErrorUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor; it returns a new factory over the same eleven providers
   * without resolving any of them.
   */
  public static SubscriptionFreemiumViewModel_Factory create(
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new SubscriptionFreemiumViewModel_Factory(getAndroidSubscriptionsUseCaseProvider, getUserUseCaseProvider, getUserTokenUseCaseProvider, purchaseSubscriptionUseCaseProvider, activateSubscriptionUseCaseProvider, logScreenUseCaseProvider, logAnalyticsEventUseCaseProvider, errorMapperProvider, navigationManagerProvider, mutexProvider, logErrorUseCaseProvider);
  }

  /**
   * The eleven values are forwarded unchanged and must keep the SubscriptionFreemiumViewModel
   * constructor's order. The mutex sits between the navigation manager and the error-logging use
   * case.
   */
  public static SubscriptionFreemiumViewModel newInstance(
      GetAndroidSubscriptionsUseCase getAndroidSubscriptionsUseCase, GetUserUseCase getUserUseCase,
      GetUserTokenUseCase getUserTokenUseCase,
      PurchaseSubscriptionUseCase purchaseSubscriptionUseCase,
      ActivateSubscriptionUseCase activateSubscriptionUseCase, LogScreenUseCase logScreenUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, ErrorMapper errorMapper,
      NavigationManager navigationManager, Mutex mutex, LogErrorUseCase logErrorUseCase) {
    return new SubscriptionFreemiumViewModel(getAndroidSubscriptionsUseCase, getUserUseCase, getUserTokenUseCase, purchaseSubscriptionUseCase, activateSubscriptionUseCase, logScreenUseCase, logAnalyticsEventUseCase, errorMapper, navigationManager, mutex, logErrorUseCase);
  }
}
