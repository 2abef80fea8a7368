/*
 * Builds ExtraViewModel instances for Dagger. It keeps one javax.inject Provider for each of the
 * eleven constructor dependencies and resolves them only when an instance is requested. The
 * constructor and create just store the providers. Each get call asks every provider once and
 * passes the results to newInstance, which is the single place that calls the ExtraViewModel
 * constructor. Because newInstance is static, code that already holds the dependencies can build
 * the view model without any providers.
 */
package it.jalbedex.app.extra.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * These suppressions apply to the whole class and only silence warnings; they change no behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExtraViewModel_Factory implements Factory<ExtraViewModel> {
  // The fields hold providers, not dependencies, so each get call resolves the values again.
  // Whether that yields new objects or shared ones depends on how each type is bound, not on this
  // class.
  private final Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider;

  private final Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  // The Mutex comes from its provider like every other dependency. If its binding returns a single
  // instance, every view model built here locks on that same object.
  private final Provider<Mutex> mutexProvider;

  // Only stores the providers and calls none of them, so creating the factory never builds any
  // dependency.
  public ExtraViewModel_Factory(Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider,
      Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<Mutex> mutexProvider) {
    this.getArticlesUseCaseProvider = getArticlesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.getSuggestedArticlesUseCaseProvider = getSuggestedArticlesUseCaseProvider;
    this.searchPodcastUseCaseProvider = searchPodcastUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.prefsProvider = prefsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public ExtraViewModel get() {
    // Java evaluates these arguments left to right, one provider get each. If a provider throws,
    // construction stops and the providers after it are never called.
    return newInstance(getArticlesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), getSuggestedArticlesUseCaseProvider.get(), searchPodcastUseCaseProvider.get(), getUserUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), navigationManagerProvider.get(), prefsProvider.get(), errorMapperProvider.get(), mutexProvider.get());
  }

  // Static equivalent of the constructor that returns a new factory on every call instead of
  // reusing one.
  public static ExtraViewModel_Factory create(
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetSuggestedArticlesUseCase> getSuggestedArticlesUseCaseProvider,
      Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<Mutex> mutexProvider) {
    return new ExtraViewModel_Factory(getArticlesUseCaseProvider, getArticlesUpdatesUseCaseProvider, getSuggestedArticlesUseCaseProvider, searchPodcastUseCaseProvider, getUserUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, navigationManagerProvider, prefsProvider, errorMapperProvider, mutexProvider);
  }

  // The LogAnalyticsEventUseCase arrives under the parameter name logEventUseCase. Every argument
  // is passed straight to the ExtraViewModel constructor in the same order, with no null checks
  // here.
  public static ExtraViewModel newInstance(GetArticlesUseCase getArticlesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      GetSuggestedArticlesUseCase getSuggestedArticlesUseCase,
      SearchPodcastUseCase searchPodcastUseCase, GetUserUseCase getUserUseCase,
      LogAnalyticsEventUseCase logEventUseCase, LogScreenUseCase logScreenUseCase,
      NavigationManager navigationManager, SharedPreferences prefs, ErrorMapper errorMapper,
      Mutex mutex) {
    return new ExtraViewModel(getArticlesUseCase, getArticlesUpdatesUseCase, getSuggestedArticlesUseCase, searchPodcastUseCase, getUserUseCase, logEventUseCase, logScreenUseCase, navigationManager, prefs, errorMapper, mutex);
  }
}
