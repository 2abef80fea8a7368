/*
 * Builds ArticleViewModel objects for Dagger/Hilt from twenty-one dependency providers, including
 * a SavedStateHandle and a Mutex. The constructor and create() only keep the providers; get()
 * resolves all of them in parameter order and passes the results to newInstance, which calls the
 * ArticleViewModel constructor. No built object is stored in the factory, so each request gets a
 * new view model, and whether dependencies are shared between view models depends only on how each
 * provider is bound. Changing the view model's constructor means changing newInstance, get(),
 * create(), the constructor and the fields together.
 */
package it.jalbedex.app.article.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase;
import it.jalbedex.app.domain.usecase.download.DownloadUseCase;
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase;
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticleUseCase;
import it.jalbedex.app.domain.usecase.link.GetArticleDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.media.GetAudioAccessUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase;
import it.jalbedex.app.player.controller.PlayerController;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * A Dagger Factory is also a Provider, so this object can serve any request for a Provider of
 * ArticleViewModel.
 */
public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  /**
   * Every field is final and set once in the constructor, so a factory's providers never change
   * after it is built.
   */
  private final Provider<GetArticleUseCase> getArticleUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  /**
   * AiChatViewModel_Factory also takes a GetUserUseCase provider; whether both view models receive
   * the same instance depends on that binding's scope, not on either factory.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAudioAccessUseCase> getAudioAccessUseCaseProvider;

  private final Provider<GetDownloadedArticleUseCase> getDownloadedArticleUseCaseProvider;

  private final Provider<GetDownloadStatusUseCase> getDownloadStatusUseCaseProvider;

  private final Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  private final Provider<StopDownloadUseCase> stopDownloadUseCaseProvider;

  private final Provider<SetArticleLibraryUseCase> setArticleLibraryUseCaseProvider;

  private final Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Read on every get() and never cached, so each new view model receives whatever handle this
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Like the other dependencies, the lock comes from a provider, so whether separate article view
   * models contend on one Mutex depends on that provider's binding.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * Stores the 21 providers without calling any, so no dependency is built and no failure can
   * appear until get(); the parameter order here is also the order get() resolves them in.
   */
  public ArticleViewModel_Factory(Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAudioAccessUseCase> getAudioAccessUseCaseProvider,
      Provider<GetDownloadedArticleUseCase> getDownloadedArticleUseCaseProvider,
      Provider<GetDownloadStatusUseCase> getDownloadStatusUseCaseProvider,
      Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<StopDownloadUseCase> stopDownloadUseCaseProvider,
      Provider<SetArticleLibraryUseCase> setArticleLibraryUseCaseProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider) {
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.getAbstractUpdatesUseCaseProvider = getAbstractUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAudioAccessUseCaseProvider = getAudioAccessUseCaseProvider;
    this.getDownloadedArticleUseCaseProvider = getDownloadedArticleUseCaseProvider;
    this.getDownloadStatusUseCaseProvider = getDownloadStatusUseCaseProvider;
    this.getArticleDeepLinkUseCaseProvider = getArticleDeepLinkUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.stopDownloadUseCaseProvider = stopDownloadUseCaseProvider;
    this.setArticleLibraryUseCaseProvider = setArticleLibraryUseCaseProvider;
    this.manageMediaForAutoUseCaseProvider = manageMediaForAutoUseCaseProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
  }

  /**
   * Each request for the view model lands here, so callers always get a freshly built object
   * rather than a stored one.
   */
  @Override
  public ArticleViewModel get() {
    // Arguments are evaluated left to right, so getArticleUseCaseProvider runs first and
    // mutexProvider last; if playerControllerProvider, the fifteenth, throws, the fourteen before
    // it have already run and no view model is returned. Each call invokes all 21 providers once,
    // so two calls build two separate ArticleViewModel objects.
    return newInstance(getArticleUseCaseProvider.get(), getAbstractUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), getUserUseCaseProvider.get(), getAudioAccessUseCaseProvider.get(), getDownloadedArticleUseCaseProvider.get(), getDownloadStatusUseCaseProvider.get(), getArticleDeepLinkUseCaseProvider.get(), downloadUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), getFreemiumUseCaseProvider.get(), stopDownloadUseCaseProvider.get(), setArticleLibraryUseCaseProvider.get(), manageMediaForAutoUseCaseProvider.get(), playerControllerProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), navigationManagerProvider.get(), mutexProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a new factory on every call and resolves
   * nothing.
   */
  public static ArticleViewModel_Factory create(
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAudioAccessUseCase> getAudioAccessUseCaseProvider,
      Provider<GetDownloadedArticleUseCase> getDownloadedArticleUseCaseProvider,
      Provider<GetDownloadStatusUseCase> getDownloadStatusUseCaseProvider,
      Provider<GetArticleDeepLinkUseCase> getArticleDeepLinkUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<StopDownloadUseCase> stopDownloadUseCaseProvider,
      Provider<SetArticleLibraryUseCase> setArticleLibraryUseCaseProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider) {
    // Providers are forwarded in declaration order; since each has a different type argument,
    // passing two of them out of order would not compile.
    return new ArticleViewModel_Factory(getArticleUseCaseProvider, getAbstractUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, getUserUseCaseProvider, getAudioAccessUseCaseProvider, getDownloadedArticleUseCaseProvider, getDownloadStatusUseCaseProvider, getArticleDeepLinkUseCaseProvider, downloadUseCaseProvider, freemiumNavigationManagerUseCaseProvider, getFreemiumUseCaseProvider, stopDownloadUseCaseProvider, setArticleLibraryUseCaseProvider, manageMediaForAutoUseCaseProvider, playerControllerProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, errorMapperProvider, savedStateHandleProvider, navigationManagerProvider, mutexProvider);
  }

  /**
   * Builds the view model straight from ready instances without any provider, for callers that
   * already hold every dependency; get() also goes through here, so both paths share one
   * construction call.
   */
  public static ArticleViewModel newInstance(GetArticleUseCase getArticleUseCase,
      GetAbstractsUpdatesUseCase getAbstractUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase, GetUserUseCase getUserUseCase,
      GetAudioAccessUseCase getAudioAccessUseCase,
      GetDownloadedArticleUseCase getDownloadedArticleUseCase,
      GetDownloadStatusUseCase getDownloadStatusUseCase,
      GetArticleDeepLinkUseCase getArticleDeepLinkUseCase, DownloadUseCase downloadUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      GetFreemiumUseCase getFreemiumUseCase, StopDownloadUseCase stopDownloadUseCase,
      SetArticleLibraryUseCase setArticleLibraryUseCase,
      ManageMediaForAutoUseCase manageMediaForAutoUseCase, PlayerController playerController,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      ErrorMapper errorMapper, SavedStateHandle savedStateHandle,
      NavigationManager navigationManager, Mutex mutex) {
    // Argument order must follow the ArticleViewModel constructor's parameter list.
    return new ArticleViewModel(getArticleUseCase, getAbstractUpdatesUseCase, getArticlesUpdatesUseCase, getUserUseCase, getAudioAccessUseCase, getDownloadedArticleUseCase, getDownloadStatusUseCase, getArticleDeepLinkUseCase, downloadUseCase, freemiumNavigationManagerUseCase, getFreemiumUseCase, stopDownloadUseCase, setArticleLibraryUseCase, manageMediaForAutoUseCase, playerController, logAnalyticsEventUseCase, logScreenUseCase, errorMapper, savedStateHandle, navigationManager, mutex);
  }
}
