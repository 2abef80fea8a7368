/*
 * Fills the dependency fields of a PlayerService object that already exists, rather than building
 * one. The constructor or create() stores one Provider per field; injectMembers then calls get()
 * on each provider in a fixed order and passes the result to a matching static setter that writes
 * straight into the service's field. The static setters can also be called alone to set a single
 * field, for example when a test wires a service by hand. One injector holds no PlayerService
 * state, so it can fill any number of instances.
 */
package it.jalbedex.app.player.service;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import dagger.MembersInjector;

import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase;
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase;
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetWebAppAuthTokenUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.player.controller.PlayerController;
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds providers rather than values, so nothing is resolved until injectMembers runs, and a
 * failing binding shows up only then.
 */
public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  private final Provider<PlayerController> playerControllerProvider;

  /**
   * One of two CoroutineScope providers: this one feeds the serviceScope field and scopeProvider
   * feeds scope, and they are told apart only by position in the constructor.
   */
  private final Provider<CoroutineScope> serviceScopeProvider;

  private final Provider<PlayerActivityProvider> playerActivityProvider;

  private final Provider<JalbeDexMediaSource> mediaSourceProvider;

  /**
   * Kept separate from serviceScopeProvider; whether the two hand back the same scope object is
   * decided by their bindings, not here.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  /**
   * Its type is GeSuggestedAbstractsUseCase while its name and the target field use
   * getSuggestedAbstractsUseCase; the type is what the compiler matches.
   */
  private final Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider;

  private final Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

  private final Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider;

  private final Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  private final Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider;

  private final Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider;

  private final Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider;

  private final Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider;

  private final Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider;

  /**
   * The Android framework values PackageInfo and SharedPreferences are resolved the same way as
   * the use cases, through their own providers.
   */
  private final Provider<PackageInfo> packageInfoProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * Parameter order must match the field each provider is meant for. Java generics match Provider
   * types exactly, and the two CoroutineScope providers are the only pair of parameters with the
   * same type, so swapping those two is the one mix-up that still compiles and would put the wrong
   * scope into serviceScope and scope.
   */
  public PlayerService_MembersInjector(
      Provider<PlayerController> playerControllerProvider,
      Provider<CoroutineScope> serviceScopeProvider,
      Provider<PlayerActivityProvider> playerActivityProvider,
      Provider<JalbeDexMediaSource> mediaSourceProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider,
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider,
      Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider,
      Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider,
      Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<PackageInfo> packageInfoProvider, Provider<SharedPreferences> prefsProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    // Providers are stored as given with no null check; a null provider fails later with
    // NullPointerException when injectMembers calls its get().
    this.playerControllerProvider = playerControllerProvider;
    this.serviceScopeProvider = serviceScopeProvider;
    this.playerActivityProvider = playerActivityProvider;
    this.mediaSourceProvider = mediaSourceProvider;
    this.scopeProvider = scopeProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getSuggestedAbstractsUseCaseProvider = getSuggestedAbstractsUseCaseProvider;
    this.getArticlesUseCaseProvider = getArticlesUseCaseProvider;
    this.getSuggestedArticlesUseCaseProvider = getSuggestedArticlesUseCaseProvider;
    this.getTheUpdatesUseCaseProvider = getTheUpdatesUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
    this.getBuildTypeUseCaseProvider = getBuildTypeUseCaseProvider;
    this.getWebAppAuthTokenUseCaseProvider = getWebAppAuthTokenUseCaseProvider;
    this.getLibraryAbstractUseCaseProvider = getLibraryAbstractUseCaseProvider;
    this.getLibraryArticleUseCaseProvider = getLibraryArticleUseCaseProvider;
    this.getCategoriesWithFeedbacksUseCaseProvider = getCategoriesWithFeedbacksUseCaseProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.prefsProvider = prefsProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  /**
   * Just forwards its 22 providers in the same order to the constructor; callers see only the
   * MembersInjector interface.
   */
  public static MembersInjector<PlayerService> create(
      Provider<PlayerController> playerControllerProvider,
      Provider<CoroutineScope> serviceScopeProvider,
      Provider<PlayerActivityProvider> playerActivityProvider,
      Provider<JalbeDexMediaSource> mediaSourceProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider,
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider,
      Provider<GetWebAppAuthTokenUseCase> getWebAppAuthTokenUseCaseProvider,
      Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider,
      Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<PackageInfo> packageInfoProvider, Provider<SharedPreferences> prefsProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new PlayerService_MembersInjector(playerControllerProvider, serviceScopeProvider, playerActivityProvider, mediaSourceProvider, scopeProvider, logErrorUseCaseProvider, getAbstractsUseCaseProvider, getSuggestedAbstractsUseCaseProvider, getArticlesUseCaseProvider, getSuggestedArticlesUseCaseProvider, getTheUpdatesUseCaseProvider, getTheUpdateDetailUseCaseProvider, getUserUseCaseProvider, getMediaUseCaseProvider, getBuildTypeUseCaseProvider, getWebAppAuthTokenUseCaseProvider, getLibraryAbstractUseCaseProvider, getLibraryArticleUseCaseProvider, getCategoriesWithFeedbacksUseCaseProvider, packageInfoProvider, prefsProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Every call asks each provider afresh, so injecting the same service twice may give new or
   * shared objects depending on each binding's scope. Fields are written one at a time in this
   * order; if a provider or setter throws, the fields before it are already written and those
   * after it keep their earlier values. A null instance fails with NullPointerException inside the
   * first setter, after playerControllerProvider.get() has already run, because Java evaluates the
   * argument before entering the method.
   */
  @Override
  public void injectMembers(PlayerService instance) {
    injectPlayerController(instance, playerControllerProvider.get());
    injectServiceScope(instance, serviceScopeProvider.get());
    injectPlayerActivityProvider(instance, playerActivityProvider.get());
    injectMediaSource(instance, mediaSourceProvider.get());
    // Writes the scope field from scopeProvider; this is independent of the serviceScope write
    // just before it.
    injectScope(instance, scopeProvider.get());
    injectLogErrorUseCase(instance, logErrorUseCaseProvider.get());
    injectGetAbstractsUseCase(instance, getAbstractsUseCaseProvider.get());
    injectGetSuggestedAbstractsUseCase(instance, getSuggestedAbstractsUseCaseProvider.get());
    injectGetArticlesUseCase(instance, getArticlesUseCaseProvider.get());
    injectGetSuggestedArticlesUseCase(instance, getSuggestedArticlesUseCaseProvider.get());
    injectGetTheUpdatesUseCase(instance, getTheUpdatesUseCaseProvider.get());
    injectGetTheUpdateDetailUseCase(instance, getTheUpdateDetailUseCaseProvider.get());
    injectGetUserUseCase(instance, getUserUseCaseProvider.get());
    injectGetMediaUseCase(instance, getMediaUseCaseProvider.get());
    injectGetBuildTypeUseCase(instance, getBuildTypeUseCaseProvider.get());
    injectGetWebAppAuthTokenUseCase(instance, getWebAppAuthTokenUseCaseProvider.get());
    injectGetLibraryAbstractUseCase(instance, getLibraryAbstractUseCaseProvider.get());
    injectGetLibraryArticleUseCase(instance, getLibraryArticleUseCaseProvider.get());
    injectGetCategoriesWithFeedbacksUseCase(instance, getCategoriesWithFeedbacksUseCaseProvider.get());
    // PackageInfo and SharedPreferences are set late in the sequence, so a failure in an earlier
    // use-case provider leaves them unset.
    injectPackageInfo(instance, packageInfoProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // Last write of the sequence; once it returns, every one of the 22 fields has been set from
    // its provider.
    injectLogAnalyticsEventUseCase(instance, logAnalyticsEventUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so PlayerService must keep playerController non-private and
   * reachable from this package; the same holds for every field the setters below write. A null
   * value is stored as null, since nothing here checks it.
   */
  public static void injectPlayerController(PlayerService instance,
      PlayerController playerController) {
    instance.playerController = playerController;
  }

  /**
   * Sets only serviceScope; the separate scope field is written by injectScope.
   */
  public static void injectServiceScope(PlayerService instance, CoroutineScope serviceScope) {
    instance.serviceScope = serviceScope;
  }

  public static void injectPlayerActivityProvider(PlayerService instance,
      PlayerActivityProvider playerActivityProvider) {
    instance.playerActivityProvider = playerActivityProvider;
  }

  /**
   * Stores the media source as given; nothing here starts, prepares or releases it.
   */
  public static void injectMediaSource(PlayerService instance, JalbeDexMediaSource mediaSource) {
    instance.mediaSource = mediaSource;
  }

  /**
   * Sets only scope, leaving serviceScope untouched, so the two fields can hold different scopes.
   */
  public static void injectScope(PlayerService instance, CoroutineScope scope) {
    instance.scope = scope;
  }

  public static void injectLogErrorUseCase(PlayerService instance,
      LogErrorUseCase logErrorUseCase) {
    instance.logErrorUseCase = logErrorUseCase;
  }

  public static void injectGetAbstractsUseCase(PlayerService instance,
      GetAbstractsUseCase getAbstractsUseCase) {
    instance.getAbstractsUseCase = getAbstractsUseCase;
  }

  /**
   * A caller must pass a GeSuggestedAbstractsUseCase here even though the field it fills is named
   * getSuggestedAbstractsUseCase.
   */
  public static void injectGetSuggestedAbstractsUseCase(PlayerService instance,
      GeSuggestedAbstractsUseCase getSuggestedAbstractsUseCase) {
    instance.getSuggestedAbstractsUseCase = getSuggestedAbstractsUseCase;
  }

  public static void injectGetArticlesUseCase(PlayerService instance,
      GetArticlesUseCase getArticlesUseCase) {
    instance.getArticlesUseCase = getArticlesUseCase;
  }

  public static void injectGetSuggestedArticlesUseCase(PlayerService instance,
      GetSuggestedArticlesUseCase getSuggestedArticlesUseCase) {
    instance.getSuggestedArticlesUseCase = getSuggestedArticlesUseCase;
  }

  public static void injectGetTheUpdatesUseCase(PlayerService instance,
      GetTheUpdatesUseCase getTheUpdatesUseCase) {
    instance.getTheUpdatesUseCase = getTheUpdatesUseCase;
  }

  public static void injectGetTheUpdateDetailUseCase(PlayerService instance,
      GetTheUpdateDetailUseCase getTheUpdateDetailUseCase) {
    instance.getTheUpdateDetailUseCase = getTheUpdateDetailUseCase;
  }

  /**
   * Replaces any user use case already on the service without checking it; calling a setter after
   * injectMembers overrides what injection put there.
   */
  public static void injectGetUserUseCase(PlayerService instance, GetUserUseCase getUserUseCase) {
    instance.getUserUseCase = getUserUseCase;
  }

  public static void injectGetMediaUseCase(PlayerService instance,
      GetMediaUseCase getMediaUseCase) {
    instance.getMediaUseCase = getMediaUseCase;
  }

  public static void injectGetBuildTypeUseCase(PlayerService instance,
      GetBuildTypeUseCase getBuildTypeUseCase) {
    instance.getBuildTypeUseCase = getBuildTypeUseCase;
  }

  public static void injectGetWebAppAuthTokenUseCase(PlayerService instance,
      GetWebAppAuthTokenUseCase getWebAppAuthTokenUseCase) {
    instance.getWebAppAuthTokenUseCase = getWebAppAuthTokenUseCase;
  }

  public static void injectGetLibraryAbstractUseCase(PlayerService instance,
      GetLibraryAbstractUseCase getLibraryAbstractUseCase) {
    instance.getLibraryAbstractUseCase = getLibraryAbstractUseCase;
  }

  public static void injectGetLibraryArticleUseCase(PlayerService instance,
      GetLibraryArticleUseCase getLibraryArticleUseCase) {
    instance.getLibraryArticleUseCase = getLibraryArticleUseCase;
  }

  public static void injectGetCategoriesWithFeedbacksUseCase(PlayerService instance,
      GetCategoriesWithFeedbacksUseCase getCategoriesWithFeedbacksUseCase) {
    instance.getCategoriesWithFeedbacksUseCase = getCategoriesWithFeedbacksUseCase;
  }

  /**
   * Stores the PackageInfo object itself; no fields are read from it here.
   */
  public static void injectPackageInfo(PlayerService instance, PackageInfo packageInfo) {
    instance.packageInfo = packageInfo;
  }

  /**
   * Stores the SharedPreferences handle; nothing is read from or written to it during injection.
   */
  public static void injectPrefs(PlayerService instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Setting this alone does not fill the other fields; a service wired only through single setters
   * needs each setter called for every field it uses.
   */
  public static void injectLogAnalyticsEventUseCase(PlayerService instance,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    instance.logAnalyticsEventUseCase = logAnalyticsEventUseCase;
  }
}
