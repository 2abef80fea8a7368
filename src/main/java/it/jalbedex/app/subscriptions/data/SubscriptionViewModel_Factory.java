/*
 * Builds SubscriptionViewModel instances for dependency injection from sixteen Providers, one per
 * constructor dependency. A caller obtains the factory through create and then calls get for each
 * view model, or skips the providers and passes ready objects straight to newInstance. get
 * resolves every provider in the same fixed order that newInstance and the view model constructor
 * declare. The field list, both parameter lists and the constructor call therefore have to change
 * together when a dependency is added, removed or reordered. Only providers are kept, never a
 * built view model, so every get call asks all sixteen providers again.
 */
package it.jalbedex.app.subscriptions.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.popup.subscription.SubscriptionPopUpViewedUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.ClearPendingSubscriptionLastCheckUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implements Factory so the injection graph can request a SubscriptionViewModel through a single
 * get call; each field below matches one view model constructor parameter, in the same order.
 */
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<SubscriptionPopUpViewedUseCase> subscriptionPopUpViewedUseCaseProvider;

  private final Provider<ClearPendingSubscriptionLastCheckUseCase> clearPendingSubscriptionLastCheckUseCaseProvider;

  private final Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider;

  private final Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider;

  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * Supplies the SharedPreferences given to the view model; this factory neither reads nor writes
   * it and only passes it through.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Supplies the Mutex given to the view model; since get asks for a value each time, whether two
   * view models share one lock depends on how this provider is bound, not on this factory.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get runs;
   * a null provider is not checked here and would fail only inside get.
   */
  public SubscriptionViewModel_Factory(
      Provider<SubscriptionPopUpViewedUseCase> subscriptionPopUpViewedUseCaseProvider,
      Provider<ClearPendingSubscriptionLastCheckUseCase> clearPendingSubscriptionLastCheckUseCaseProvider,
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SharedPreferences> prefsProvider, Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    this.subscriptionPopUpViewedUseCaseProvider = subscriptionPopUpViewedUseCaseProvider;
    this.clearPendingSubscriptionLastCheckUseCaseProvider = clearPendingSubscriptionLastCheckUseCaseProvider;
    this.getAndroidSubscriptionsUseCaseProvider = getAndroidSubscriptionsUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.purchaseSubscriptionUseCaseProvider = purchaseSubscriptionUseCaseProvider;
    this.getAbTestOnBoardingUseCaseProvider = getAbTestOnBoardingUseCaseProvider;
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.activateSubscriptionUseCaseProvider = activateSubscriptionUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  /**
   * Calls each provider once, left to right as Java evaluates arguments, and passes the results to
   * newInstance; if any provider throws, the later ones are not called and no view model is built.
   */
  @Override
  public SubscriptionViewModel get() {
    return newInstance(subscriptionPopUpViewedUseCaseProvider.get(), clearPendingSubscriptionLastCheckUseCaseProvider.get(), getAndroidSubscriptionsUseCaseProvider.get(), getUserTokenUseCaseProvider.get(), purchaseSubscriptionUseCaseProvider.get(), getAbTestOnBoardingUseCaseProvider.get(), getAppLanguageUseCaseProvider.get(), getUserUseCaseProvider.get(), activateSubscriptionUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), prefsProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), logErrorUseCaseProvider.get());
  }

  /**
   * Static entry point for obtaining a factory; it forwards the sixteen providers to the
   * constructor unchanged and in the same order.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<SubscriptionPopUpViewedUseCase> subscriptionPopUpViewedUseCaseProvider,
      Provider<ClearPendingSubscriptionLastCheckUseCase> clearPendingSubscriptionLastCheckUseCaseProvider,
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SharedPreferences> prefsProvider, Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new SubscriptionViewModel_Factory(subscriptionPopUpViewedUseCaseProvider, clearPendingSubscriptionLastCheckUseCaseProvider, getAndroidSubscriptionsUseCaseProvider, getUserTokenUseCaseProvider, purchaseSubscriptionUseCaseProvider, getAbTestOnBoardingUseCaseProvider, getAppLanguageUseCaseProvider, getUserUseCaseProvider, activateSubscriptionUseCaseProvider, logAnalyticsEventUseCaseProvider, prefsProvider, logScreenUseCaseProvider, errorMapperProvider, navigationManagerProvider, mutexProvider, logErrorUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved objects, so code outside the injection graph, such
   * as a test, can construct one with its own instances; no argument is checked for null before
   * the constructor receives it.
   */
  public static SubscriptionViewModel newInstance(
      SubscriptionPopUpViewedUseCase subscriptionPopUpViewedUseCase,
      ClearPendingSubscriptionLastCheckUseCase clearPendingSubscriptionLastCheckUseCase,
      GetAndroidSubscriptionsUseCase getAndroidSubscriptionsUseCase,
      GetUserTokenUseCase getUserTokenUseCase, PurchaseSubscriptionUseCase purchaseSubscriptionUseCase,
      GetAbTestOnBoardingUseCase getAbtestOnboardingUseCase,
      GetAppLanguageUseCase getAppLanguageUseCase, GetUserUseCase getUserUseCase,
      ActivateSubscriptionUseCase activateSubscriptionUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, SharedPreferences prefs,
      LogScreenUseCase logScreenUseCase, ErrorMapper errorMapper, NavigationManager navigationManager,
      Mutex mutex, LogErrorUseCase logErrorUseCase) {
    // Arguments go through positionally in the order the SubscriptionViewModel constructor
    // declares them.
    return new SubscriptionViewModel(subscriptionPopUpViewedUseCase, clearPendingSubscriptionLastCheckUseCase, getAndroidSubscriptionsUseCase, getUserTokenUseCase, purchaseSubscriptionUseCase, getAbtestOnboardingUseCase, getAppLanguageUseCase, getUserUseCase, activateSubscriptionUseCase, logAnalyticsEventUseCase, prefs, logScreenUseCase, errorMapper, navigationManager, mutex, logErrorUseCase);
  }
}
