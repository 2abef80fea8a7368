/*
 * Creates ShortViewModel objects for dependency injection, combining the shorts use cases with
 * Android platform objects: a Context, SharedPreferences and a SavedStateHandle. The constructor
 * and static create only keep the fourteen providers. Each get call resolves all of them in
 * argument order and forwards the values to newInstance, which invokes the ShortViewModel
 * constructor. newInstance can also be called directly when the collaborators are already at hand.
 */
package it.jalbedex.app.shorts.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.shorts.DeleteBookShortsFromCacheUseCase;
import it.jalbedex.app.domain.usecase.shorts.DeleteFavouriteShortsUseCase;
import it.jalbedex.app.domain.usecase.shorts.GetBookShortsUseCase;
import it.jalbedex.app.domain.usecase.shorts.SaveFavouriteShortsUseCase;
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase;
import it.jalbedex.app.domain.usecase.shorts.SendProgressShortsUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * As a Factory this class is itself a Provider of ShortViewModel, so get may be called many times
 * and returns a new view model each time.
 */
public final class ShortViewModel_Factory implements Factory<ShortViewModel> {
  private final Provider<SearchDailyShortsUseCase> searchDailyShortsUseCaseProvider;

  private final Provider<SendProgressShortsUseCase> sendProgressShortsUseCaseProvider;

  private final Provider<SaveFavouriteShortsUseCase> saveFavouriteShortsUseCaseProvider;

  private final Provider<DeleteFavouriteShortsUseCase> deleteFavouriteShortsUseCaseProvider;

  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<DeleteBookShortsFromCacheUseCase> deleteBookShortsFromCacheUseCaseProvider;

  /**
   * The Mutex is the kotlinx coroutines lock type; it is handed over unchanged and never locked
   * here. It is the seventh argument, between the cache-deletion use case and the preferences, and
   * that position must stay aligned with the ShortViewModel constructor.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * SharedPreferences, Context and SavedStateHandle come from the Android SDK and are resolved
   * like the use cases: the factory does not touch them until get runs.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<GetBookShortsUseCase> getBookShortsUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<Context> contextProvider;

  /**
   * The factory asks this provider again on each get call, and the provider decides which handle
   * it returns.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider only fails when get
   * dereferences it.
   */
  public ShortViewModel_Factory(
      Provider<SearchDailyShortsUseCase> searchDailyShortsUseCaseProvider,
      Provider<SendProgressShortsUseCase> sendProgressShortsUseCaseProvider,
      Provider<SaveFavouriteShortsUseCase> saveFavouriteShortsUseCaseProvider,
      Provider<DeleteFavouriteShortsUseCase> deleteFavouriteShortsUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<DeleteBookShortsFromCacheUseCase> deleteBookShortsFromCacheUseCaseProvider,
      Provider<Mutex> mutexProvider, Provider<SharedPreferences> prefsProvider,
      Provider<GetBookShortsUseCase> getBookShortsUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.searchDailyShortsUseCaseProvider = searchDailyShortsUseCaseProvider;
    this.sendProgressShortsUseCaseProvider = sendProgressShortsUseCaseProvider;
    this.saveFavouriteShortsUseCaseProvider = saveFavouriteShortsUseCaseProvider;
    this.deleteFavouriteShortsUseCaseProvider = deleteFavouriteShortsUseCaseProvider;
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.deleteBookShortsFromCacheUseCaseProvider = deleteBookShortsFromCacheUseCaseProvider;
    this.mutexProvider = mutexProvider;
    this.prefsProvider = prefsProvider;
    this.getBookShortsUseCaseProvider = getBookShortsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ShortViewModel get() {
    // Arguments are evaluated left to right. An exception from any provider stops the call before
    // the later providers run and before a view model is built.
    return newInstance(searchDailyShortsUseCaseProvider.get(), sendProgressShortsUseCaseProvider.get(), saveFavouriteShortsUseCaseProvider.get(), deleteFavouriteShortsUseCaseProvider.get(), getAbstractsUseCaseProvider.get(), deleteBookShortsFromCacheUseCaseProvider.get(), mutexProvider.get(), prefsProvider.get(), getBookShortsUseCaseProvider.get(), navigationManagerProvider.get(), logAnalyticsEventUseCaseProvider.get(), errorMapperProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Does the same as the constructor, with no caching, so each call returns a distinct factory
   * wrapping the given providers.
   */
  public static ShortViewModel_Factory create(
      Provider<SearchDailyShortsUseCase> searchDailyShortsUseCaseProvider,
      Provider<SendProgressShortsUseCase> sendProgressShortsUseCaseProvider,
      Provider<SaveFavouriteShortsUseCase> saveFavouriteShortsUseCaseProvider,
      Provider<DeleteFavouriteShortsUseCase> deleteFavouriteShortsUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<DeleteBookShortsFromCacheUseCase> deleteBookShortsFromCacheUseCaseProvider,
      Provider<Mutex> mutexProvider, Provider<SharedPreferences> prefsProvider,
      Provider<GetBookShortsUseCase> getBookShortsUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ShortViewModel_Factory(searchDailyShortsUseCaseProvider, sendProgressShortsUseCaseProvider, saveFavouriteShortsUseCaseProvider, deleteFavouriteShortsUseCaseProvider, getAbstractsUseCaseProvider, deleteBookShortsFromCacheUseCaseProvider, mutexProvider, prefsProvider, getBookShortsUseCaseProvider, navigationManagerProvider, logAnalyticsEventUseCaseProvider, errorMapperProvider, contextProvider, savedStateHandleProvider);
  }

  public static ShortViewModel newInstance(SearchDailyShortsUseCase searchDailyShortsUseCase,
      SendProgressShortsUseCase sendProgressShortsUseCase,
      SaveFavouriteShortsUseCase saveFavouriteShortsUseCase,
      DeleteFavouriteShortsUseCase deleteFavouriteShortsUseCase,
      GetAbstractsUseCase getAbstractsUseCase,
      DeleteBookShortsFromCacheUseCase deleteBookShortsFromCacheUseCase, Mutex mutex,
      SharedPreferences prefs, GetBookShortsUseCase getBookShortsUseCase,
      NavigationManager navigationManager, LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      ErrorMapper errorMapper, Context context, SavedStateHandle savedStateHandle) {
    // Every parameter type differs, so a misordered argument here is a compile error rather than a
    // silent swap. Adding a dependency needs a new field, matching constructor and create
    // parameters, and an argument both in get and in this call.
    return new ShortViewModel(searchDailyShortsUseCase, sendProgressShortsUseCase, saveFavouriteShortsUseCase, deleteFavouriteShortsUseCase, getAbstractsUseCase, deleteBookShortsFromCacheUseCase, mutex, prefs, getBookShortsUseCase, navigationManager, logAnalyticsEventUseCase, errorMapper, context, savedStateHandle);
  }
}
