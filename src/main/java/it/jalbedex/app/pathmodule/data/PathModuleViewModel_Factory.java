/*
 * Builds PathModuleViewModel objects for Dagger from ten Providers kept in final fields. create
 * and the constructor only store the providers; get resolves each one, in constructor parameter
 * order, and hands the results to newInstance, which calls the PathModuleViewModel constructor. A
 * kotlinx coroutines Mutex is among the injected values, so whether two view models share a lock
 * depends on how the Mutex Provider is bound.
 */
package it.jalbedex.app.pathmodule.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.path.GetBooksOthersUseCase;
import it.jalbedex.app.domain.usecase.path.GetEpisodesOthersUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PathModuleViewModel_Factory implements Factory<PathModuleViewModel> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  // SavedStateHandle is resolved per get call, so each view model receives the handle bound at
  // that time.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // The Mutex is obtained through its Provider on each get, like every other dependency; this
  // class never locks it.
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<GetBooksOthersUseCase> getBooksOthersUseCaseProvider;

  private final Provider<GetEpisodesOthersUseCase> getEpisodesOthersUseCaseProvider;

  // Stores the providers without calling them, so no use case, handle or mutex exists until get
  // runs.
  public PathModuleViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetBooksOthersUseCase> getBooksOthersUseCaseProvider,
      Provider<GetEpisodesOthersUseCase> getEpisodesOthersUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.getBooksOthersUseCaseProvider = getBooksOthersUseCaseProvider;
    this.getEpisodesOthersUseCaseProvider = getEpisodesOthersUseCaseProvider;
  }

  @Override
  public PathModuleViewModel get() {
    // Every call to get fetches all ten values again and returns a new PathModuleViewModel; a
    // throwing Provider stops construction, its exception reaches the caller, and providers later
    // in the list are not called.
    return newInstance(getUserUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), getBooksOthersUseCaseProvider.get(), getEpisodesOthersUseCaseProvider.get());
  }

  // Static entry point that wraps the ten providers in a new factory, using the same parameter
  // order as the constructor.
  public static PathModuleViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetBooksOthersUseCase> getBooksOthersUseCaseProvider,
      Provider<GetEpisodesOthersUseCase> getEpisodesOthersUseCaseProvider) {
    return new PathModuleViewModel_Factory(getUserUseCaseProvider, getAbstractsUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, errorMapperProvider, savedStateHandleProvider, mutexProvider, navigationManagerProvider, logScreenUseCaseProvider, getBooksOthersUseCaseProvider, getEpisodesOthersUseCaseProvider);
  }

  // Builds the view model straight from resolved dependencies, bypassing Providers; argument order
  // matches the PathModuleViewModel constructor.
  public static PathModuleViewModel newInstance(GetUserUseCase getUserUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, Mutex mutex, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase, GetBooksOthersUseCase getBooksOthersUseCase,
      GetEpisodesOthersUseCase getEpisodesOthersUseCase) {
    // Values pass through unchanged; this method adds no checks.
    return new PathModuleViewModel(getUserUseCase, getAbstractsUpdatesUseCase, getArticlesUpdatesUseCase, errorMapper, savedStateHandle, mutex, navigationManager, logScreenUseCase, getBooksOthersUseCase, getEpisodesOthersUseCase);
  }
}
