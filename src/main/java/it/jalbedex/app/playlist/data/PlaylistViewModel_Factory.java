/*
 * Builds PlaylistViewModel instances for the Dagger graph from nine dependency providers. The
 * constructor or create stores the providers. Each get call then asks every provider for one
 * value, in the order of the PlaylistViewModel constructor's parameters, and passes the results to
 * newInstance. newInstance is the only place here that calls that constructor, so a caller already
 * holding the nine objects can skip the providers. Nothing is cached: each get returns a new view
 * model, and whether its dependencies are shared depends only on how each provider is bound.
 */
package it.jalbedex.app.playlist.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.playlist.PlayerEventManager;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Because it is a dagger.internal.Factory, an instance can be used wherever a
 * Provider<PlaylistViewModel> is expected.
 */
public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  /**
   * Providers are held rather than values, so nothing is resolved until get runs, and each field
   * is read once per get call.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider;

  /**
   * Supplies the kotlinx coroutines Mutex handed to the view model; whether two view models
   * receive the same lock is decided by this provider's binding, not by this class.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  private final Provider<PlayerEventManager> playerEventManagerProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory builds no
   * dependency; a null provider is not rejected here and would only throw a NullPointerException
   * when get dereferences it.
   */
  public PlaylistViewModel_Factory(Provider<ErrorMapper> errorMapperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider,
      Provider<PlayerEventManager> playerEventManagerProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.prefsProvider = prefsProvider;
    this.getCurrentMediaUpdatesUseCaseProvider = getCurrentMediaUpdatesUseCaseProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
    this.playerEventManagerProvider = playerEventManagerProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // Providers are called left to right, so the error mapper is resolved first and the player
    // event manager last; if one throws, the later ones are never asked and no view model is
    // created.
    return newInstance(errorMapperProvider.get(), prefsProvider.get(), getCurrentMediaUpdatesUseCaseProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), logErrorUseCaseProvider.get(), playerEventManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, used when the graph is wired; it returns a new factory
   * on every call and performs no checks of its own.
   */
  public static PlaylistViewModel_Factory create(Provider<ErrorMapper> errorMapperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider,
      Provider<PlayerEventManager> playerEventManagerProvider) {
    return new PlaylistViewModel_Factory(errorMapperProvider, prefsProvider, getCurrentMediaUpdatesUseCaseProvider, mutexProvider, navigationManagerProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, logErrorUseCaseProvider, playerEventManagerProvider);
  }

  /**
   * Forwards the nine already-resolved objects unchanged to the PlaylistViewModel constructor, so
   * get and any direct caller share one argument order.
   */
  public static PlaylistViewModel newInstance(ErrorMapper errorMapper,
      SharedPreferences prefs, GetCurrentMediaUpdatesUseCase getCurrentMediaUpdatesUseCase,
      Mutex mutex, NavigationManager navigationManager,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      LogErrorUseCase logErrorUseCase, PlayerEventManager playerEventManager) {
    return new PlaylistViewModel(errorMapper, prefs, getCurrentMediaUpdatesUseCase, mutex, navigationManager, logAnalyticsEventUseCase, logScreenUseCase, logErrorUseCase, playerEventManager);
  }
}
