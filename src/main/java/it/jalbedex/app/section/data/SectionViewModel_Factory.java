/*
 * Builds SectionViewModel instances from twenty-one injected providers, covering article, abstract
 * and podcast use cases together with SharedPreferences, a PodcastSectionEventManager, the Mutex
 * and the NavigationManager. Construction happens in two stages: the constructor, or create,
 * captures the providers, and each get() resolves all of them in declaration order before passing
 * the results to newInstance, which invokes the SectionViewModel constructor. Only the final
 * provider fields are kept, so repeated get() calls share nothing beyond what the providers
 * themselves return. This parameter order, with savedStateHandle in sixteenth place rather than
 * last, belongs to SectionViewModel and must stay identical across the constructor, get, create
 * and newInstance.
 */
package it.jalbedex.app.section.data;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.GetLikedAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase;
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase;
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailUseCase;
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager;
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Satisfies Dagger's Factory interface for SectionViewModel; a component holds this object and
 * calls get() each time it needs a new view model.
 */
public final class SectionViewModel_Factory implements Factory<SectionViewModel> {
  /**
   * Each field is a Provider, so nothing is resolved at construction time and every get() call
   * asks each provider anew.
   */
  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<GetMostViewedAbstractsUseCase> getMostViewedAbstractsUseCaseProvider;

  /**
   * The field is named getSuggestedAbstractsUseCaseProvider but typed GeSuggestedAbstractsUseCase,
   * and newInstance names the matching parameter geSuggestedAbstractsUseCase; all three refer to
   * the same third position in the argument list.
   */
  private final Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider;

  private final Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider;

  private final Provider<GetLikedAbstractUseCase> getLikedAbstractUseCaseProvider;

  private final Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider;

  private final Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

  private final Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<GetFollowedPodcastUseCase> getFollowedPodcastUseCaseProvider;

  private final Provider<GetPodcastDetailUseCase> getPodcastDetailUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * Sits sixteenth, between the analytics use case and prefs, unlike SearchViewModel_Factory,
   * where the SavedStateHandle comes last; argument lists cannot be copied between the two
   * factories without reordering.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * SharedPreferences is resolved on each get() like any other dependency; which preferences the
   * view model receives is decided by the provider, not by this class.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The PodcastSectionEventManager is passed straight through; whether view models share one
   * manager depends on how its provider is bound.
   */
  private final Provider<PodcastSectionEventManager> podcastSectionEventManagerProvider;

  /**
   * The Mutex is injected rather than created here, so whether separate SectionViewModel instances
   * share one lock depends on the binding behind this provider.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Assigns the providers without checking for null, so a null provider only fails with a
   * NullPointerException once get() calls it.
   */
  public SectionViewModel_Factory(Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetMostViewedAbstractsUseCase> getMostViewedAbstractsUseCaseProvider,
      Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider,
      Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider,
      Provider<GetLikedAbstractUseCase> getLikedAbstractUseCaseProvider,
      Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetFollowedPodcastUseCase> getFollowedPodcastUseCaseProvider,
      Provider<GetPodcastDetailUseCase> getPodcastDetailUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<PodcastSectionEventManager> podcastSectionEventManagerProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider) {
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getMostViewedAbstractsUseCaseProvider = getMostViewedAbstractsUseCaseProvider;
    this.getSuggestedAbstractsUseCaseProvider = getSuggestedAbstractsUseCaseProvider;
    this.getLibraryAbstractUseCaseProvider = getLibraryAbstractUseCaseProvider;
    this.getLikedAbstractUseCaseProvider = getLikedAbstractUseCaseProvider;
    this.getLibraryArticleUseCaseProvider = getLibraryArticleUseCaseProvider;
    this.getArticlesUseCaseProvider = getArticlesUseCaseProvider;
    this.searchPodcastUseCaseProvider = searchPodcastUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getSuggestedArticlesUseCaseProvider = getSuggestedArticlesUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.getFollowedPodcastUseCaseProvider = getFollowedPodcastUseCaseProvider;
    this.getPodcastDetailUseCaseProvider = getPodcastDetailUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.prefsProvider = prefsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.podcastSectionEventManagerProvider = podcastSectionEventManagerProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Resolves all twenty-one providers and returns a new SectionViewModel; there is no reuse of
   * earlier instances.
   */
  @Override
  public SectionViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws stops resolution at that
    // point; for example an exception from prefsProvider, the seventeenth, means the error mapper,
    // podcast event manager, mutex and navigation manager providers are never called.
    return newInstance(getAbstractsUseCaseProvider.get(), getMostViewedAbstractsUseCaseProvider.get(), getSuggestedAbstractsUseCaseProvider.get(), getLibraryAbstractUseCaseProvider.get(), getLikedAbstractUseCaseProvider.get(), getLibraryArticleUseCaseProvider.get(), getArticlesUseCaseProvider.get(), searchPodcastUseCaseProvider.get(), getUserUseCaseProvider.get(), getSuggestedArticlesUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), getFollowedPodcastUseCaseProvider.get(), getPodcastDetailUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), savedStateHandleProvider.get(), prefsProvider.get(), errorMapperProvider.get(), podcastSectionEventManagerProvider.get(), mutexProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that forwards its arguments unchanged; each call yields
   * a separate factory over the same providers.
   */
  public static SectionViewModel_Factory create(
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetMostViewedAbstractsUseCase> getMostViewedAbstractsUseCaseProvider,
      Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider,
      Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider,
      Provider<GetLikedAbstractUseCase> getLikedAbstractUseCaseProvider,
      Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetFollowedPodcastUseCase> getFollowedPodcastUseCaseProvider,
      Provider<GetPodcastDetailUseCase> getPodcastDetailUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<PodcastSectionEventManager> podcastSectionEventManagerProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider) {
    // The provider order here must match the constructor's parameter list exactly.
    return new SectionViewModel_Factory(getAbstractsUseCaseProvider, getMostViewedAbstractsUseCaseProvider, getSuggestedAbstractsUseCaseProvider, getLibraryAbstractUseCaseProvider, getLikedAbstractUseCaseProvider, getLibraryArticleUseCaseProvider, getArticlesUseCaseProvider, searchPodcastUseCaseProvider, getUserUseCaseProvider, getSuggestedArticlesUseCaseProvider, getAbstractsUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, getFollowedPodcastUseCaseProvider, getPodcastDetailUseCaseProvider, logAnalyticsEventUseCaseProvider, savedStateHandleProvider, prefsProvider, errorMapperProvider, podcastSectionEventManagerProvider, mutexProvider, navigationManagerProvider);
  }

  /**
   * Creates the view model from dependencies that are already resolved, without any Provider;
   * get() funnels through this method, so there is one place where SectionViewModel is
   * constructed.
   */
  public static SectionViewModel newInstance(GetAbstractsUseCase getAbstractsUseCase,
      GetMostViewedAbstractsUseCase getMostViewedAbstractsUseCase,
      GeSuggestedAbstractsUseCase geSuggestedAbstractsUseCase,
      GetLibraryAbstractUseCase getLibraryAbstractUseCase,
      GetLikedAbstractUseCase getLikedAbstractUseCase,
      GetLibraryArticleUseCase getLibraryArticleUseCase, GetArticlesUseCase getArticlesUseCase,
      SearchPodcastUseCase searchPodcastUseCase, GetUserUseCase getUserUseCase,
      GetSuggestedArticlesUseCase getSuggestedArticlesUseCase,
      GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      GetFollowedPodcastUseCase getFollowedPodcastUseCase,
      GetPodcastDetailUseCase getPodcastDetailUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, SavedStateHandle savedStateHandle,
      SharedPreferences prefs, ErrorMapper errorMapper,
      PodcastSectionEventManager podcastSectionEventManager, Mutex mutex,
      NavigationManager navigationManager) {
    // Passed positionally in the order SectionViewModel's constructor declares, which is why
    // geSuggestedAbstractsUseCase sits third and savedStateHandle sixteenth.
    return new SectionViewModel(getAbstractsUseCase, getMostViewedAbstractsUseCase, geSuggestedAbstractsUseCase, getLibraryAbstractUseCase, getLikedAbstractUseCase, getLibraryArticleUseCase, getArticlesUseCase, searchPodcastUseCase, getUserUseCase, getSuggestedArticlesUseCase, getAbstractsUpdatesUseCase, getArticlesUpdatesUseCase, getFollowedPodcastUseCase, getPodcastDetailUseCase, logAnalyticsEventUseCase, savedStateHandle, prefs, errorMapper, podcastSectionEventManager, mutex, navigationManager);
  }
}
