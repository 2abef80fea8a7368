/*
 * Builds MainViewModel instances for Dagger. The factory stores one javax.inject.Provider per
 * constructor dependency. Each call to get() asks every provider for a value and hands the results
 * to newInstance, the only place that invokes the MainViewModel constructor. create() is the
 * static entry point that wraps a set of providers in a new factory. newInstance can also be
 * called directly by code that already holds concrete dependencies. The factory keeps no state
 * beyond its providers, so the expected use is create (or the constructor) once, then get() as
 * many times as view models are needed.
 */
package it.jalbedex.app.main.data;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewBySlugUseCase;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase;
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesDetailBySlugUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesBySlugUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailBySlugUseCase;
import it.jalbedex.app.domain.usecase.popup.push.NeedPushPopUpUseCase;
import it.jalbedex.app.domain.usecase.popup.quote.NeedQuotePopUpUseCase;
import it.jalbedex.app.domain.usecase.popup.rate.NeedRatePopUpUseCase;
import it.jalbedex.app.domain.usecase.popup.subscription.NeedSubscriptionExpiredPopUseCase;
import it.jalbedex.app.domain.usecase.skills.GetSkillDetailBySlugUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.GetPendingSubscriptionUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailBySlugUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * The suppressions cover the generic Provider handling and Java references to Kotlin declarations;
 * they only silence warnings and change nothing at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Every field holds a Provider rather than a resolved dependency, so building the factory
  // creates nothing. Resolution is deferred until get() runs, and each get() asks each provider
  // again instead of reusing an earlier result.
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider;

  private final Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider;

  private final Provider<GetAbstractDetailPreviewBySlugUseCase> getAbstractDetailPreviewBySlugUseCaseProvider;

  private final Provider<GetAbstractSeriesDetailBySlugUseCase> getAbstractSeriesDetailBySlugUseCaseProvider;

  private final Provider<GetCategoriesBySlugUseCase> getCategoriesBySlugUseCaseProvider;

  private final Provider<GetTheUpdateDetailBySlugUseCase> getTheUpdateDetailBySlugUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<GetArticleUseCase> getArticleUseCaseProvider;

  private final Provider<GetPodcastDetailBySlugUseCase> getPodcastDetailBySlugUseCaseProvider;

  private final Provider<GetSkillDetailBySlugUseCase> getSkillDetailBySlugUseCaseProvider;

  private final Provider<GetPendingSubscriptionUseCase> getPendingSubscriptionsUseCaseProvider;

  private final Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider;

  private final Provider<NeedSubscriptionExpiredPopUseCase> needSubscriptionExpiredPopUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<NeedRatePopUpUseCase> needRatePopUpUseCaseProvider;

  private final Provider<NeedPushPopUpUseCase> needPushPopUpUseCaseProvider;

  private final Provider<NeedQuotePopUpUseCase> needQuotePopUpUseCaseProvider;

  private final Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  // Like the use cases, the preferences object is fetched from its provider on every get(); the
  // factory never keeps the instance between calls.
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  // The SavedStateHandle is requested anew per get() call and never cached here, so whether two
  // view models receive the same handle depends entirely on what this provider returns.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  // The Mutex is also resolved per get(). Whether separate view models end up locking on one
  // shared Mutex or on distinct ones is decided by the provider binding, not by this class.
  private final Provider<Mutex> mutexProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  // Stores the 28 providers in the same positional order as the fields and the MainViewModel
  // constructor. It performs no null checks and calls no provider, so a null provider is not
  // noticed here; it fails only later, with a NullPointerException, when get() dereferences it.
  public MainViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetAbstractDetailPreviewBySlugUseCase> getAbstractDetailPreviewBySlugUseCaseProvider,
      Provider<GetAbstractSeriesDetailBySlugUseCase> getAbstractSeriesDetailBySlugUseCaseProvider,
      Provider<GetCategoriesBySlugUseCase> getCategoriesBySlugUseCaseProvider,
      Provider<GetTheUpdateDetailBySlugUseCase> getTheUpdateDetailBySlugUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetPodcastDetailBySlugUseCase> getPodcastDetailBySlugUseCaseProvider,
      Provider<GetSkillDetailBySlugUseCase> getSkillDetailBySlugUseCaseProvider,
      Provider<GetPendingSubscriptionUseCase> getPendingSubscriptionsUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<NeedSubscriptionExpiredPopUseCase> needSubscriptionExpiredPopUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<NeedRatePopUpUseCase> needRatePopUpUseCaseProvider,
      Provider<NeedPushPopUpUseCase> needPushPopUpUseCaseProvider,
      Provider<NeedQuotePopUpUseCase> needQuotePopUpUseCaseProvider,
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    // Assignments are one-to-one by name. Because every parameter type in this list is distinct,
    // passing a provider to the wrong slot in create or in this constructor is rejected by the
    // compiler rather than silently miswired.
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getCurrentMediaUpdatesUseCaseProvider = getCurrentMediaUpdatesUseCaseProvider;
    this.getAbstractDetailPreviewUseCaseProvider = getAbstractDetailPreviewUseCaseProvider;
    this.getAbstractDetailPreviewBySlugUseCaseProvider = getAbstractDetailPreviewBySlugUseCaseProvider;
    this.getAbstractSeriesDetailBySlugUseCaseProvider = getAbstractSeriesDetailBySlugUseCaseProvider;
    this.getCategoriesBySlugUseCaseProvider = getCategoriesBySlugUseCaseProvider;
    this.getTheUpdateDetailBySlugUseCaseProvider = getTheUpdateDetailBySlugUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.getPodcastDetailBySlugUseCaseProvider = getPodcastDetailBySlugUseCaseProvider;
    this.getSkillDetailBySlugUseCaseProvider = getSkillDetailBySlugUseCaseProvider;
    this.getPendingSubscriptionsUseCaseProvider = getPendingSubscriptionsUseCaseProvider;
    this.activateSubscriptionUseCaseProvider = activateSubscriptionUseCaseProvider;
    this.needSubscriptionExpiredPopUseCaseProvider = needSubscriptionExpiredPopUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.needRatePopUpUseCaseProvider = needRatePopUpUseCaseProvider;
    this.needPushPopUpUseCaseProvider = needPushPopUpUseCaseProvider;
    this.needQuotePopUpUseCaseProvider = needQuotePopUpUseCaseProvider;
    this.getAndroidSubscriptionsUseCaseProvider = getAndroidSubscriptionsUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  // Produces a fresh MainViewModel on each call; the factory keeps no reference to the instances
  // it returns, so ownership passes entirely to the caller.
  @Override
  public MainViewModel get() {
    // Java evaluates these arguments left to right, so providers are queried in declaration order,
    // from the user use case through to the error-logging use case. If any provider throws, the
    // later providers are never queried and no view model is constructed. For example, an
    // exception from mutexProvider.get() leaves logScreenUseCaseProvider and
    // logErrorUseCaseProvider untouched.
    return newInstance(getUserUseCaseProvider.get(), getCurrentMediaUpdatesUseCaseProvider.get(), getAbstractDetailPreviewUseCaseProvider.get(), getAbstractDetailPreviewBySlugUseCaseProvider.get(), getAbstractSeriesDetailBySlugUseCaseProvider.get(), getCategoriesBySlugUseCaseProvider.get(), getTheUpdateDetailBySlugUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), getArticleUseCaseProvider.get(), getPodcastDetailBySlugUseCaseProvider.get(), getSkillDetailBySlugUseCaseProvider.get(), getPendingSubscriptionsUseCaseProvider.get(), activateSubscriptionUseCaseProvider.get(), needSubscriptionExpiredPopUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), needRatePopUpUseCaseProvider.get(), needPushPopUpUseCaseProvider.get(), needQuotePopUpUseCaseProvider.get(), getAndroidSubscriptionsUseCaseProvider.get(), getFreemiumUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), prefsProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), logScreenUseCaseProvider.get(), logErrorUseCaseProvider.get());
  }

  // Static entry point that simply wraps the given providers in a new factory without resolving
  // any of them. Calling it twice yields two independent factories that query the same providers.
  public static MainViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetAbstractDetailPreviewBySlugUseCase> getAbstractDetailPreviewBySlugUseCaseProvider,
      Provider<GetAbstractSeriesDetailBySlugUseCase> getAbstractSeriesDetailBySlugUseCaseProvider,
      Provider<GetCategoriesBySlugUseCase> getCategoriesBySlugUseCaseProvider,
      Provider<GetTheUpdateDetailBySlugUseCase> getTheUpdateDetailBySlugUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetPodcastDetailBySlugUseCase> getPodcastDetailBySlugUseCaseProvider,
      Provider<GetSkillDetailBySlugUseCase> getSkillDetailBySlugUseCaseProvider,
      Provider<GetPendingSubscriptionUseCase> getPendingSubscriptionsUseCaseProvider,
      Provider<ActivateSubscriptionUseCase> activateSubscriptionUseCaseProvider,
      Provider<NeedSubscriptionExpiredPopUseCase> needSubscriptionExpiredPopUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<NeedRatePopUpUseCase> needRatePopUpUseCaseProvider,
      Provider<NeedPushPopUpUseCase> needPushPopUpUseCaseProvider,
      Provider<NeedQuotePopUpUseCase> needQuotePopUpUseCaseProvider,
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    // Argument order here must match the constructor's parameter order exactly. Adding a
    // MainViewModel dependency means extending the fields, the constructor, create, get and
    // newInstance together, keeping the new entry at the same position in each.
    return new MainViewModel_Factory(getUserUseCaseProvider, getCurrentMediaUpdatesUseCaseProvider, getAbstractDetailPreviewUseCaseProvider, getAbstractDetailPreviewBySlugUseCaseProvider, getAbstractSeriesDetailBySlugUseCaseProvider, getCategoriesBySlugUseCaseProvider, getTheUpdateDetailBySlugUseCaseProvider, getTheUpdateDetailUseCaseProvider, getArticleUseCaseProvider, getPodcastDetailBySlugUseCaseProvider, getSkillDetailBySlugUseCaseProvider, getPendingSubscriptionsUseCaseProvider, activateSubscriptionUseCaseProvider, needSubscriptionExpiredPopUseCaseProvider, freemiumNavigationManagerUseCaseProvider, needRatePopUpUseCaseProvider, needPushPopUpUseCaseProvider, needQuotePopUpUseCaseProvider, getAndroidSubscriptionsUseCaseProvider, getFreemiumUseCaseProvider, getContentLanguageUseCaseProvider, prefsProvider, errorMapperProvider, savedStateHandleProvider, navigationManagerProvider, mutexProvider, logScreenUseCaseProvider, logErrorUseCaseProvider);
  }

  // Direct construction path that skips providers entirely, for callers that already hold concrete
  // dependencies. get() also funnels through here, so the MainViewModel constructor is invoked in
  // exactly one place in this class.
  public static MainViewModel newInstance(GetUserUseCase getUserUseCase,
      GetCurrentMediaUpdatesUseCase getCurrentMediaUpdatesUseCase,
      GetAbstractDetailPreviewUseCase getAbstractDetailPreviewUseCase,
      GetAbstractDetailPreviewBySlugUseCase getAbstractDetailPreviewBySlugUseCase,
      GetAbstractSeriesDetailBySlugUseCase getAbstractSeriesDetailBySlugUseCase,
      GetCategoriesBySlugUseCase getCategoriesBySlugUseCase,
      GetTheUpdateDetailBySlugUseCase getTheUpdateDetailBySlugUseCase,
      GetTheUpdateDetailUseCase getTheUpdateDetailUseCase, GetArticleUseCase getArticleUseCase,
      GetPodcastDetailBySlugUseCase getPodcastDetailBySlugUseCase,
      GetSkillDetailBySlugUseCase getSkillDetailBySlugUseCase,
      GetPendingSubscriptionUseCase getPendingSubscriptionsUseCase,
      ActivateSubscriptionUseCase activateSubscriptionUseCase,
      NeedSubscriptionExpiredPopUseCase needSubscriptionExpiredPopUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      NeedRatePopUpUseCase needRatePopUpUseCase, NeedPushPopUpUseCase needPushPopUpUseCase,
      NeedQuotePopUpUseCase needQuotePopUpUseCase,
      GetAndroidSubscriptionsUseCase getAndroidSubscriptionsUseCase,
      GetFreemiumUseCase getFreemiumUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase, SharedPreferences prefs,
      ErrorMapper errorMapper, SavedStateHandle savedStateHandle,
      NavigationManager navigationManager, Mutex mutex, LogScreenUseCase logScreenUseCase,
      LogErrorUseCase logErrorUseCase) {
    // Values are forwarded unchanged and unchecked, so any null passed in reaches the
    // MainViewModel constructor as is, and any exception it throws propagates to the caller of
    // newInstance or get().
    return new MainViewModel(getUserUseCase, getCurrentMediaUpdatesUseCase, getAbstractDetailPreviewUseCase, getAbstractDetailPreviewBySlugUseCase, getAbstractSeriesDetailBySlugUseCase, getCategoriesBySlugUseCase, getTheUpdateDetailBySlugUseCase, getTheUpdateDetailUseCase, getArticleUseCase, getPodcastDetailBySlugUseCase, getSkillDetailBySlugUseCase, getPendingSubscriptionsUseCase, activateSubscriptionUseCase, needSubscriptionExpiredPopUseCase, freemiumNavigationManagerUseCase, needRatePopUpUseCase, needPushPopUpUseCase, needQuotePopUpUseCase, getAndroidSubscriptionsUseCase, getFreemiumUseCase, getContentLanguageUseCase, prefs, errorMapper, savedStateHandle, navigationManager, mutex, logScreenUseCase, logErrorUseCase);
  }
}
