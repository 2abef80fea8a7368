/*
 * Builds AbstractViewModel objects for the dependency graph from twenty-one providers: use cases,
 * a player controller, an error mapper, a SavedStateHandle and a navigation manager. The
 * constructor or the static create method captures these providers once and keeps them unchanged
 * in final fields. Each get() call resolves every provider and hands the results to newInstance,
 * which passes them by position to the view model constructor. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package it.jalbedex.app.core.abstracts.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.book.GetBookUseCase;
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase;
import it.jalbedex.app.domain.usecase.download.DownloadUseCase;
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase;
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractUseCase;
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase;
import it.jalbedex.app.domain.usecase.shorts.GetBookShortsUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;
import it.jalbedex.app.player.auto.ManageMediaForAutoUseCase;
import it.jalbedex.app.player.controller.PlayerController;

import javax.inject.Provider;

/**
 * Implementing Factory lets the graph use this object wherever a Provider of AbstractViewModel is
 * expected. It keeps no state apart from the providers and never caches a view model it has built.
 */
public final class AbstractViewModel_Factory implements Factory<AbstractViewModel> {
  /**
   * Each provider field backs exactly one constructor argument. Its get() runs only when this
   * factory's get() runs, so holding the factory resolves none of the view model's dependencies.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider;

  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  private final Provider<GetBookUseCase> getBookUseCaseProvider;

  private final Provider<GetDownloadedAbstractUseCase> getDownloadedAbstractUseCaseProvider;

  private final Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider;

  private final Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider;

  private final Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider;

  private final Provider<GetDownloadStatusUseCase> getDownloadStatusUseCaseProvider;

  private final Provider<DownloadUseCase> downloadUseCaseProvider;

  private final Provider<StopDownloadUseCase> stopDownloadUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider;

  private final Provider<GetBookShortsUseCase> getBookShortsUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Stores the providers without calling them. Adding or removing a dependency means changing the
   * fields, this constructor, create, get and newInstance together, keeping the same parameter
   * order, because each passes its arguments by position to the next.
   */
  public AbstractViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetDownloadedAbstractUseCase> getDownloadedAbstractUseCaseProvider,
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<GetDownloadStatusUseCase> getDownloadStatusUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<StopDownloadUseCase> stopDownloadUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<GetBookShortsUseCase> getBookShortsUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAbstractDetailPreviewUseCaseProvider = getAbstractDetailPreviewUseCaseProvider;
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.getBookUseCaseProvider = getBookUseCaseProvider;
    this.getDownloadedAbstractUseCaseProvider = getDownloadedAbstractUseCaseProvider;
    this.getAbstractDetailUseCaseProvider = getAbstractDetailUseCaseProvider;
    this.setAbstractLibraryUseCaseProvider = setAbstractLibraryUseCaseProvider;
    this.manageMediaForAutoUseCaseProvider = manageMediaForAutoUseCaseProvider;
    this.getDownloadStatusUseCaseProvider = getDownloadStatusUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.stopDownloadUseCaseProvider = stopDownloadUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.getAbstractDeepLinkUseCaseProvider = getAbstractDeepLinkUseCaseProvider;
    this.getAbstractUpdatesUseCaseProvider = getAbstractUpdatesUseCaseProvider;
    this.getBookShortsUseCaseProvider = getBookShortsUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Returns a new view model on every call rather than reusing one. Keeping a single instance per
   * screen is left to whoever calls this factory.
   */
  @Override
  public AbstractViewModel get() {
    // Calls get() on all twenty-one providers from left to right in parameter order before
    // constructing anything. If any provider throws, no AbstractViewModel is created. Whether two
    // view models share a dependency depends on how that provider is bound, not on this method.
    return newInstance(getUserUseCaseProvider.get(), getAbstractDetailPreviewUseCaseProvider.get(), getAppLanguageUseCaseProvider.get(), getBookUseCaseProvider.get(), getDownloadedAbstractUseCaseProvider.get(), getAbstractDetailUseCaseProvider.get(), setAbstractLibraryUseCaseProvider.get(), manageMediaForAutoUseCaseProvider.get(), getDownloadStatusUseCaseProvider.get(), downloadUseCaseProvider.get(), stopDownloadUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), getAbstractDeepLinkUseCaseProvider.get(), getAbstractUpdatesUseCaseProvider.get(), getBookShortsUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), playerControllerProvider.get(), logScreenUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static entry point that wraps the graph's providers. It does nothing beyond the constructor,
   * so it yields the same factory as calling new directly.
   */
  public static AbstractViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractDetailPreviewUseCase> getAbstractDetailPreviewUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<GetBookUseCase> getBookUseCaseProvider,
      Provider<GetDownloadedAbstractUseCase> getDownloadedAbstractUseCaseProvider,
      Provider<GetAbstractDetailUseCase> getAbstractDetailUseCaseProvider,
      Provider<SetAbstractLibraryUseCase> setAbstractLibraryUseCaseProvider,
      Provider<ManageMediaForAutoUseCase> manageMediaForAutoUseCaseProvider,
      Provider<GetDownloadStatusUseCase> getDownloadStatusUseCaseProvider,
      Provider<DownloadUseCase> downloadUseCaseProvider,
      Provider<StopDownloadUseCase> stopDownloadUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetAbstractDeepLinkUseCase> getAbstractDeepLinkUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractUpdatesUseCaseProvider,
      Provider<GetBookShortsUseCase> getBookShortsUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // Forwards the arguments in the same order as the constructor's parameters. Every provider has
    // a distinct type parameter, so a mismatch in order fails to compile instead of wiring the
    // wrong object.
    return new AbstractViewModel_Factory(getUserUseCaseProvider, getAbstractDetailPreviewUseCaseProvider, getAppLanguageUseCaseProvider, getBookUseCaseProvider, getDownloadedAbstractUseCaseProvider, getAbstractDetailUseCaseProvider, setAbstractLibraryUseCaseProvider, manageMediaForAutoUseCaseProvider, getDownloadStatusUseCaseProvider, downloadUseCaseProvider, stopDownloadUseCaseProvider, freemiumNavigationManagerUseCaseProvider, getAbstractDeepLinkUseCaseProvider, getAbstractUpdatesUseCaseProvider, getBookShortsUseCaseProvider, logAnalyticsEventUseCaseProvider, playerControllerProvider, logScreenUseCaseProvider, errorMapperProvider, savedStateHandleProvider, navigationManagerProvider);
  }

  /**
   * Builds the view model from already resolved dependencies without touching any provider. Every
   * parameter has its own type, so an argument passed in the wrong position is rejected at compile
   * time rather than silently misassigned.
   */
  public static AbstractViewModel newInstance(GetUserUseCase getUserUseCase,
      GetAbstractDetailPreviewUseCase getAbstractDetailPreviewUseCase,
      GetAppLanguageUseCase getAppLanguageUseCase, GetBookUseCase getBookUseCase,
      GetDownloadedAbstractUseCase getDownloadedAbstractUseCase,
      GetAbstractDetailUseCase getAbstractDetailUseCase,
      SetAbstractLibraryUseCase setAbstractLibraryUseCase,
      ManageMediaForAutoUseCase manageMediaForAutoUseCase,
      GetDownloadStatusUseCase getDownloadStatusUseCase, DownloadUseCase downloadUseCase,
      StopDownloadUseCase stopDownloadUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      GetAbstractDeepLinkUseCase getAbstractDeepLinkUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetBookShortsUseCase getBookShortsUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      PlayerController playerController, LogScreenUseCase logScreenUseCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, NavigationManager navigationManager) {
    // Creates a fresh object on each call and keeps no reference to it, so the caller owns its
    // lifetime, including when it is cleared.
    return new AbstractViewModel(getUserUseCase, getAbstractDetailPreviewUseCase, getAppLanguageUseCase, getBookUseCase, getDownloadedAbstractUseCase, getAbstractDetailUseCase, setAbstractLibraryUseCase, manageMediaForAutoUseCase, getDownloadStatusUseCase, downloadUseCase, stopDownloadUseCase, freemiumNavigationManagerUseCase, getAbstractDeepLinkUseCase, getAbstractsUpdatesUseCase, getBookShortsUseCase, logAnalyticsEventUseCase, playerController, logScreenUseCase, errorMapper, savedStateHandle, navigationManager);
  }
}
