/*
 * Builds PodcastViewModel instances for the Dagger graph from thirteen dependency providers. The
 * constructor or create stores the providers. Every get call reads each provider once, in the
 * order of the PodcastViewModel constructor's parameters, and passes the results to newInstance,
 * which is the only place here that calls that constructor. No view model is kept: each get
 * returns a new PodcastViewModel. Whether its dependencies are shared with other instances depends
 * only on how each provider is bound.
 */
package it.jalbedex.app.podcast.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.podcast.FollowPodcastDetailUseCase;
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailUseCase;
import it.jalbedex.app.domain.usecase.podcast.PodcastEventManager;
import it.jalbedex.app.domain.usecase.podcast.PodcastLibraryEventManager;
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * As a dagger.internal.Factory, an instance serves as a Provider<PodcastViewModel> inside the
 * graph.
 */
public final class PodcastViewModel_Factory implements Factory<PodcastViewModel> {
  /**
   * Every field is a Provider rather than a value, so dependencies are resolved only when get
   * runs, and resolved again on each later call as far as the provider's binding allows.
   */
  private final Provider<GetPodcastDetailUseCase> getPodcastDetailUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<FollowPodcastDetailUseCase> followPodcastDetailUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * The SavedStateHandle comes through a provider like every other dependency, and get asks it for
   * a handle each time a view model is built, so a view model receives whatever the binding
   * supplies at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Supplies the kotlinx coroutines Mutex given to the view model; this class does not decide
   * whether separate view models receive the same lock.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The three event manager providers are passed in a fixed order (podcast, section, library),
   * which must match the PodcastViewModel constructor's parameter order.
   */
  private final Provider<PodcastEventManager> podcastEventManagerProvider;

  private final Provider<PodcastSectionEventManager> podcastSectionEventManagerProvider;

  private final Provider<PodcastLibraryEventManager> podcastLibraryEventManagerProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  /**
   * Keeps the thirteen providers without calling any of them, so creating the factory cannot fail
   * on a dependency; a null provider is not rejected here and would only throw a
   * NullPointerException when get dereferences it.
   */
  public PodcastViewModel_Factory(Provider<GetPodcastDetailUseCase> getPodcastDetailUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<FollowPodcastDetailUseCase> followPodcastDetailUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PodcastEventManager> podcastEventManagerProvider,
      Provider<PodcastSectionEventManager> podcastSectionEventManagerProvider,
      Provider<PodcastLibraryEventManager> podcastLibraryEventManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.getPodcastDetailUseCaseProvider = getPodcastDetailUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.followPodcastDetailUseCaseProvider = followPodcastDetailUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.podcastEventManagerProvider = podcastEventManagerProvider;
    this.podcastSectionEventManagerProvider = podcastSectionEventManagerProvider;
    this.podcastLibraryEventManagerProvider = podcastLibraryEventManagerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public PodcastViewModel get() {
    // Providers are called left to right, starting with the podcast detail use case and ending
    // with the user use case; if one throws, the later ones are never asked and no view model is
    // created.
    return newInstance(getPodcastDetailUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), followPodcastDetailUseCaseProvider.get(), logScreenUseCaseProvider.get(), savedStateHandleProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), errorMapperProvider.get(), podcastEventManagerProvider.get(), podcastSectionEventManagerProvider.get(), podcastLibraryEventManagerProvider.get(), getUserUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, used when the graph is assembled; it returns a new
   * factory on every call and performs no checks of its own.
   */
  public static PodcastViewModel_Factory create(Provider<GetPodcastDetailUseCase> getPodcastDetailUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<FollowPodcastDetailUseCase> followPodcastDetailUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PodcastEventManager> podcastEventManagerProvider,
      Provider<PodcastSectionEventManager> podcastSectionEventManagerProvider,
      Provider<PodcastLibraryEventManager> podcastLibraryEventManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new PodcastViewModel_Factory(getPodcastDetailUseCaseProvider, getArticlesUpdatesUseCaseProvider, logAnalyticsEventUseCaseProvider, followPodcastDetailUseCaseProvider, logScreenUseCaseProvider, savedStateHandleProvider, navigationManagerProvider, mutexProvider, errorMapperProvider, podcastEventManagerProvider, podcastSectionEventManagerProvider, podcastLibraryEventManagerProvider, getUserUseCaseProvider);
  }

  /**
   * Takes the thirteen already-resolved objects and forwards them unchanged to the
   * PodcastViewModel constructor, so get and any caller holding ready dependencies share one
   * argument order.
   */
  public static PodcastViewModel newInstance(GetPodcastDetailUseCase getPodcastDetailUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      FollowPodcastDetailUseCase followPodcastDetailUseCase, LogScreenUseCase logScreenUseCase,
      SavedStateHandle savedStateHandle, NavigationManager navigationManager, Mutex mutex,
      ErrorMapper errorMapper, PodcastEventManager podcastEventManager,
      PodcastSectionEventManager podcastSectionEventManager,
      PodcastLibraryEventManager podcastLibraryEventManager, GetUserUseCase getUserUseCase) {
    return new PodcastViewModel(getPodcastDetailUseCase, getArticlesUpdatesUseCase, logAnalyticsEventUseCase, followPodcastDetailUseCase, logScreenUseCase, savedStateHandle, navigationManager, mutex, errorMapper, podcastEventManager, podcastSectionEventManager, podcastLibraryEventManager, getUserUseCase);
  }
}
