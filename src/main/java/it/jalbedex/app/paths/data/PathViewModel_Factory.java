/*
 * Builds PathViewModel instances from twelve Providers. The constructor only stores the Providers.
 * Each get() call asks every Provider for a value and passes the results, in a fixed order, to
 * newInstance, which calls the PathViewModel constructor. The factory holds no other state, so
 * every get() returns a new PathViewModel. Whether the use cases, Mutex or NavigationManager
 * inside it are shared with other objects depends on how each Provider is bound. create() is a
 * static route to the constructor. newInstance skips the Providers entirely.
 */
package it.jalbedex.app.paths.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase;
import it.jalbedex.app.domain.usecase.path.GetEpisodesFeaturedUseCase;
import it.jalbedex.app.domain.usecase.path.GetPathDetailUseCase;
import it.jalbedex.app.domain.usecase.path.GetPathsFeaturedUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class PathViewModel_Factory implements Factory<PathViewModel> {
  /**
   * None of these Provider fields is called until get() runs, so building the factory creates none
   * of the view model's dependencies.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider;

  private final Provider<GetPathDetailUseCase> getPathDetailUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The Mutex reaches PathViewModel only through this Provider, so whether two view models share
   * one lock depends on how Mutex is bound, not on this class.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<GetPathsFeaturedUseCase> getPathsFeaturedUseCaseProvider;

  private final Provider<GetEpisodesFeaturedUseCase> getEpisodesFeaturedUseCaseProvider;

  /**
   * Keeps the Providers as given without calling them; create() uses the same parameter order.
   */
  public PathViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<GetPathDetailUseCase> getPathDetailUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetPathsFeaturedUseCase> getPathsFeaturedUseCaseProvider,
      Provider<GetEpisodesFeaturedUseCase> getEpisodesFeaturedUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.getCurrentMediaUpdatesUseCaseProvider = getCurrentMediaUpdatesUseCaseProvider;
    this.getPathDetailUseCaseProvider = getPathDetailUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.getPathsFeaturedUseCaseProvider = getPathsFeaturedUseCaseProvider;
    this.getEpisodesFeaturedUseCaseProvider = getEpisodesFeaturedUseCaseProvider;
  }

  @Override
  public PathViewModel get() {
    // Calls each Provider once per invocation, left to right. If one of them throws, the later
    // ones are not called and no PathViewModel is built. The argument order must match
    // newInstance's parameter list.
    return newInstance(getUserUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), getCurrentMediaUpdatesUseCaseProvider.get(), getPathDetailUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), getPathsFeaturedUseCaseProvider.get(), getEpisodesFeaturedUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor, but callers can use it without new.
   */
  public static PathViewModel_Factory create(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetCurrentMediaUpdatesUseCase> getCurrentMediaUpdatesUseCaseProvider,
      Provider<GetPathDetailUseCase> getPathDetailUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetPathsFeaturedUseCase> getPathsFeaturedUseCaseProvider,
      Provider<GetEpisodesFeaturedUseCase> getEpisodesFeaturedUseCaseProvider) {
    return new PathViewModel_Factory(getUserUseCaseProvider, getAbstractsUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, getCurrentMediaUpdatesUseCaseProvider, getPathDetailUseCaseProvider, errorMapperProvider, savedStateHandleProvider, mutexProvider, navigationManagerProvider, logScreenUseCaseProvider, getPathsFeaturedUseCaseProvider, getEpisodesFeaturedUseCaseProvider);
  }

  /**
   * Takes dependencies that already exist and builds PathViewModel directly, without any Provider
   * lookups.
   */
  public static PathViewModel newInstance(GetUserUseCase getUserUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      GetCurrentMediaUpdatesUseCase getCurrentMediaUpdatesUseCase,
      GetPathDetailUseCase getPathDetailUseCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, Mutex mutex, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase, GetPathsFeaturedUseCase getPathsFeaturedUseCase,
      GetEpisodesFeaturedUseCase getEpisodesFeaturedUseCase) {
    return new PathViewModel(getUserUseCase, getAbstractsUpdatesUseCase, getArticlesUpdatesUseCase, getCurrentMediaUpdatesUseCase, getPathDetailUseCase, errorMapper, savedStateHandle, mutex, navigationManager, logScreenUseCase, getPathsFeaturedUseCase, getEpisodesFeaturedUseCase);
  }
}
