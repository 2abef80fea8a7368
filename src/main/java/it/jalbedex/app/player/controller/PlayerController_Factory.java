/*
 * Builds PlayerController objects for Dagger by holding one javax.inject Provider per constructor
 * dependency and resolving them only when an instance is requested. Wiring code calls the static
 * create method with the providers, which stores them without touching them. Each later call to
 * get asks every provider for its current value in a fixed order and hands the results to
 * newInstance, which calls the PlayerController constructor. newInstance can also be called
 * directly with ready objects, skipping the providers entirely. The class caches no controller, so
 * each get call constructs a new one.
 */
package it.jalbedex.app.player.controller;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase;
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCase;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.article.progress.SetArticleAudioProgressUseCase;
import it.jalbedex.app.domain.usecase.article.recommended.GetRecommendedArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase;
import it.jalbedex.app.domain.usecase.book.GetBookUseCase;
import it.jalbedex.app.domain.usecase.book.SetBookAudioProgressUseCase;
import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.SetTheUpdatesAudioProgressUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.settings.player.GetPlayerSettingsUseCase;
import it.jalbedex.app.domain.usecase.user.settings.player.SavePlayerSettingsUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;
import it.jalbedex.app.player.PlayerServiceConnection;
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PlayerController_Factory implements Factory<PlayerController> {
  /**
   * Providers are stored rather than the objects they yield, so nothing is resolved when the
   * factory is built; a dependency that is costly or not yet ready is requested only inside get.
   */
  private final Provider<Context> applicationContextProvider;

  /**
   * The coroutine scope comes from its own provider like every other dependency, so get receives
   * whatever scope that binding supplies at call time rather than one fixed when the factory was
   * created.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<GetBookUseCase> getBookUseCaseProvider;

  private final Provider<GetArticleUseCase> getArticleUseCaseProvider;

  private final Provider<GetRecommendedAbstractsUseCase> getRecommendedAbstractsUseCaseProvider;

  private final Provider<GetRecommendedArticlesUseCase> getRecommendedArticlesUseCaseProvider;

  /**
   * Setting and clearing the current media come from two separate providers, so each is resolved
   * independently on every get and the two objects need not be related.
   */
  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  private final Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider;

  private final Provider<SetAbstractAudioProgressUseCase> setAbstractAudioProgressUseCaseProvider;

  /**
   * Typed with the ManageMediaForAutoUseCase interface rather than a concrete class; which
   * implementation arrives is decided by whatever binding supplies this provider, not by this
   * factory.
   */
  private final Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider;

  private final Provider<SetBookAudioProgressUseCase> setBookAudioProgressUseCaseProvider;

  private final Provider<SetArticleAudioProgressUseCase> setArticleAudioProgressUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<SetTheUpdatesAudioProgressUseCase> setTheUpdatesAudioProgressUseCaseProvider;

  private final Provider<SavePlayerSettingsUseCase> savePlayerSettingsUseCaseProvider;

  private final Provider<GetPlayerSettingsUseCase> getPlayerSettingsUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<PlayerServiceConnection> serviceConnectionProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * SharedPreferences and the application Context arrive through separate providers, and this
   * factory does not derive one from the other; the controller receives both exactly as supplied.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The 25 providers are taken positionally, and their order must stay identical across this
   * constructor, create, get and newInstance. Because each parameter has a distinct type, a swap
   * between these methods fails to compile instead of silently wiring the wrong dependency into a
   * field.
   */
  public PlayerController_Factory(Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetRecommendedAbstractsUseCase> getRecommendedAbstractsUseCaseProvider,
      Provider<GetRecommendedArticlesUseCase> getRecommendedArticlesUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider,
      Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider,
      Provider<SetAbstractAudioProgressUseCase> setAbstractAudioProgressUseCaseProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<SetBookAudioProgressUseCase> setBookAudioProgressUseCaseProvider,
      Provider<SetArticleAudioProgressUseCase> setArticleAudioProgressUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<SetTheUpdatesAudioProgressUseCase> setTheUpdatesAudioProgressUseCaseProvider,
      Provider<SavePlayerSettingsUseCase> savePlayerSettingsUseCaseProvider,
      Provider<GetPlayerSettingsUseCase> getPlayerSettingsUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<PlayerServiceConnection> serviceConnectionProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SharedPreferences> prefsProvider, Provider<NavigationManager> navigationManagerProvider) {
    // Each assignment only copies a reference; no provider is invoked here. Since the fields are
    // final, a factory instance resolves from the same 25 providers for its whole life.
    this.applicationContextProvider = applicationContextProvider;
    this.scopeProvider = scopeProvider;
    this.getAbstractDetailUseCaseProvider = getAbstractDetailUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.getBookUseCaseProvider = getBookUseCaseProvider;
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.getRecommendedAbstractsUseCaseProvider = getRecommendedAbstractsUseCaseProvider;
    this.getRecommendedArticlesUseCaseProvider = getRecommendedArticlesUseCaseProvider;
    this.setCurrentMediaUseCaseProvider = setCurrentMediaUseCaseProvider;
    this.clearCurrentMediaUseCaseProvider = clearCurrentMediaUseCaseProvider;
    this.setAbstractAudioProgressUseCaseProvider = setAbstractAudioProgressUseCaseProvider;
    this.manageMediaForAutoUseCaseProvider = manageMediaForAutoUseCaseProvider;
    this.setBookAudioProgressUseCaseProvider = setBookAudioProgressUseCaseProvider;
    this.setArticleAudioProgressUseCaseProvider = setArticleAudioProgressUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.setTheUpdatesAudioProgressUseCaseProvider = setTheUpdatesAudioProgressUseCaseProvider;
    this.savePlayerSettingsUseCaseProvider = savePlayerSettingsUseCaseProvider;
    this.getPlayerSettingsUseCaseProvider = getPlayerSettingsUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.serviceConnectionProvider = serviceConnectionProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public PlayerController get() {
    // Every call resolves all 25 providers afresh and constructs a new PlayerController. Java
    // evaluates the arguments left to right, so providers are asked in field order, from the
    // application context through to the navigation manager. If one throws, the providers after it
    // are not asked and no controller is created. Whether two calls get shared or distinct
    // dependency objects depends on each provider, not on this method.
    return newInstance(applicationContextProvider.get(), scopeProvider.get(), getAbstractDetailUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), getBookUseCaseProvider.get(), getArticleUseCaseProvider.get(), getRecommendedAbstractsUseCaseProvider.get(), getRecommendedArticlesUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get(), clearCurrentMediaUseCaseProvider.get(), setAbstractAudioProgressUseCaseProvider.get(), manageMediaForAutoUseCaseProvider.get(), setBookAudioProgressUseCaseProvider.get(), setArticleAudioProgressUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), setTheUpdatesAudioProgressUseCaseProvider.get(), savePlayerSettingsUseCaseProvider.get(), getPlayerSettingsUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), getMediaUseCaseProvider.get(), errorMapperProvider.get(), serviceConnectionProvider.get(), logAnalyticsEventUseCaseProvider.get(), prefsProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static entry point for wiring code; it is equivalent to the public constructor and, like it,
   * only stores the providers without resolving any of them.
   */
  public static PlayerController_Factory create(Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetRecommendedAbstractsUseCase> getRecommendedAbstractsUseCaseProvider,
      Provider<GetRecommendedArticlesUseCase> getRecommendedArticlesUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider,
      Provider<ClearCurrentMediaUseCase> clearCurrentMediaUseCaseProvider,
      Provider<SetAbstractAudioProgressUseCase> setAbstractAudioProgressUseCaseProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<SetBookAudioProgressUseCase> setBookAudioProgressUseCaseProvider,
      Provider<SetArticleAudioProgressUseCase> setArticleAudioProgressUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<SetTheUpdatesAudioProgressUseCase> setTheUpdatesAudioProgressUseCaseProvider,
      Provider<SavePlayerSettingsUseCase> savePlayerSettingsUseCaseProvider,
      Provider<GetPlayerSettingsUseCase> getPlayerSettingsUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<PlayerServiceConnection> serviceConnectionProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SharedPreferences> prefsProvider, Provider<NavigationManager> navigationManagerProvider) {
    // The arguments pass straight through, so create and the constructor must keep the same
    // parameter order. For example, a 26th provider added last to the constructor must also be
    // added last here, in the argument list inside get, and in newInstance.
    return new PlayerController_Factory(applicationContextProvider, scopeProvider, getAbstractDetailUseCaseProvider, getTheUpdateDetailUseCaseProvider, getBookUseCaseProvider, getArticleUseCaseProvider, getRecommendedAbstractsUseCaseProvider, getRecommendedArticlesUseCaseProvider, setCurrentMediaUseCaseProvider, clearCurrentMediaUseCaseProvider, setAbstractAudioProgressUseCaseProvider, manageMediaForAutoUseCaseProvider, setBookAudioProgressUseCaseProvider, setArticleAudioProgressUseCaseProvider, freemiumNavigationManagerUseCaseProvider, setTheUpdatesAudioProgressUseCaseProvider, savePlayerSettingsUseCaseProvider, getPlayerSettingsUseCaseProvider, getContentLanguageUseCaseProvider, getMediaUseCaseProvider, errorMapperProvider, serviceConnectionProvider, logAnalyticsEventUseCaseProvider, prefsProvider, navigationManagerProvider);
  }

  /**
   * Takes already-resolved dependencies, so a controller can be built from ready objects without
   * any Provider; get delegates here so that the constructor call lives in one place.
   */
  public static PlayerController newInstance(Context applicationContext, CoroutineScope scope,
      GetAbstractDetailUseCase getAbstractDetailUseCase,
      GetTheUpdateDetailUseCase getTheUpdateDetailUseCase, GetBookUseCase getBookUseCase,
      GetArticleUseCase getArticleUseCase,
      GetRecommendedAbstractsUseCase getRecommendedAbstractsUseCase,
      GetRecommendedArticlesUseCase getRecommendedArticlesUseCase,
      SetCurrentMediaUseCase setCurrentMediaUseCase,
      ClearCurrentMediaUseCase clearCurrentMediaUseCase,
      SetAbstractAudioProgressUseCase setAbstractAudioProgressUseCase,
      ManageMediaForAutoUseCase manageMediaForAutoUseCase,
      SetBookAudioProgressUseCase setBookAudioProgressUseCase,
      SetArticleAudioProgressUseCase setArticleAudioProgressUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      SetTheUpdatesAudioProgressUseCase setTheUpdatesAudioProgressUseCase,
      SavePlayerSettingsUseCase savePlayerSettingsUseCase,
      GetPlayerSettingsUseCase getPlayerSettingsUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase, GetMediaUseCase getMediaUseCase,
      ErrorMapper errorMapper, PlayerServiceConnection serviceConnection,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, SharedPreferences prefs,
      NavigationManager navigationManager) {
    // No checks or defaults are added here: every argument goes to the PlayerController
    // constructor unchanged and in the same order as the parameters above.
    return new PlayerController(applicationContext, scope, getAbstractDetailUseCase, getTheUpdateDetailUseCase, getBookUseCase, getArticleUseCase, getRecommendedAbstractsUseCase, getRecommendedArticlesUseCase, setCurrentMediaUseCase, clearCurrentMediaUseCase, setAbstractAudioProgressUseCase, manageMediaForAutoUseCase, setBookAudioProgressUseCase, setArticleAudioProgressUseCase, freemiumNavigationManagerUseCase, setTheUpdatesAudioProgressUseCase, savePlayerSettingsUseCase, getPlayerSettingsUseCase, getContentLanguageUseCase, getMediaUseCase, errorMapper, serviceConnection, logAnalyticsEventUseCase, prefs, navigationManager);
  }
}
