/*
 * Builds FreemiumOfferViewModel for Dagger from fourteen providers. They cover subscription
 * listing, purchase and activation, user and token lookup, freemium content and URLs, an
 * onboarding test variant, the app language and error mapping. They also supply screen and error
 * logging, navigation and a coroutine Mutex. create wraps the providers in a factory, get resolves
 * every provider once per call, and newInstance passes the results to the constructor. The
 * fourteen provider fields are final and only read in get, so one factory instance can serve
 * repeated get calls.
 */
package it.jalbedex.app.freemium.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager;
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.purchase.PurchaseSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class FreemiumOfferViewModel_Factory implements Factory<FreemiumOfferViewModel> {
  private final Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The Mutex comes from a provider rather than being created here, so whether several view models
   * share one lock depends on how Mutex is bound.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  private final Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider;

  private final Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider;

  private final Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider;

  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  /**
   * ErrorMapper and the error logging use case are only forwarded to the constructor; this factory
   * applies no error handling of its own.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<FreemiumUrlManager> freemiumUrlManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  /**
   * Stores the providers without resolving them. No use case is created until get runs, so
   * constructing the factory does nothing beyond these assignments.
   */
  public FreemiumOfferViewModel_Factory(
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<FreemiumUrlManager> freemiumUrlManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    // Each provider field is written once here and never reassigned.
    this.getAndroidSubscriptionsUseCaseProvider = getAndroidSubscriptionsUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.purchaseSubscriptionUseCaseProvider = purchaseSubscriptionUseCaseProvider;
    this.activateSubscriptionUseCaseProvider = activateSubscriptionUseCaseProvider;
    this.getAbTestOnBoardingUseCaseProvider = getAbTestOnBoardingUseCaseProvider;
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.freemiumUrlManagerProvider = freemiumUrlManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  @Override
  public FreemiumOfferViewModel get() {
    // Resolves the fourteen providers left to right in constructor order and builds a new view
    // model on each call. If any provider throws, the exception escapes before the constructor is
    // reached and no view model is created.
    return newInstance(getAndroidSubscriptionsUseCaseProvider.get(), getUserUseCaseProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), getFreemiumUseCaseProvider.get(), purchaseSubscriptionUseCaseProvider.get(), activateSubscriptionUseCaseProvider.get(), getAbTestOnBoardingUseCaseProvider.get(), getAppLanguageUseCaseProvider.get(), errorMapperProvider.get(), getUserTokenUseCaseProvider.get(), freemiumUrlManagerProvider.get(), logScreenUseCaseProvider.get(), logErrorUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call and does not check the providers. A null provider therefore
   * only surfaces as an error when get dereferences it.
   */
  public static FreemiumOfferViewModel_Factory create(
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<PurchaseSubscriptionUseCase> purchaseSubscriptionUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<FreemiumUrlManager> freemiumUrlManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new FreemiumOfferViewModel_Factory(getAndroidSubscriptionsUseCaseProvider, getUserUseCaseProvider, navigationManagerProvider, mutexProvider, getFreemiumUseCaseProvider, purchaseSubscriptionUseCaseProvider, activateSubscriptionUseCaseProvider, getAbTestOnBoardingUseCaseProvider, getAppLanguageUseCaseProvider, errorMapperProvider, getUserTokenUseCaseProvider, freemiumUrlManagerProvider, logScreenUseCaseProvider, logErrorUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, bypassing the providers. Adding or
   * removing a dependency has to change the fields, the factory constructor, create, get and this
   * method together, keeping one order across all of them.
   */
  public static FreemiumOfferViewModel newInstance(
      GetAndroidSubscriptionsUseCase getAndroidSubscriptionsUseCase,
      GetUserUseCase getUserUseCase, NavigationManager navigationManager, Mutex mutex,
      GetFreemiumUseCase getFreemiumUseCase,
      PurchaseSubscriptionUseCase purchaseSubscriptionUseCase,
      ActivateSubscriptionUseCase activateSubscriptionUseCase,
      GetAbTestOnBoardingUseCase getAbTestOnBoardingUseCase,
      GetAppLanguageUseCase getAppLanguageUseCase, ErrorMapper errorMapper,
      GetUserTokenUseCase getUserTokenUseCase, FreemiumUrlManager freemiumUrlManager,
      LogScreenUseCase logScreenUseCase, LogErrorUseCase logErrorUseCase) {
    // The fourteen parameter types are all different, so swapping two arguments fails to compile,
    // as long as none of these types extends another.
    return new FreemiumOfferViewModel(getAndroidSubscriptionsUseCase, getUserUseCase, navigationManager, mutex, getFreemiumUseCase, purchaseSubscriptionUseCase, activateSubscriptionUseCase, getAbTestOnBoardingUseCase, getAppLanguageUseCase, errorMapper, getUserTokenUseCase, freemiumUrlManager, logScreenUseCase, logErrorUseCase);
  }
}
