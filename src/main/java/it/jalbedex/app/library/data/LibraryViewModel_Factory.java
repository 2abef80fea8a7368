/*
 * Builds LibraryViewModel objects for Dagger by holding one javax.inject Provider for each
 * constructor argument and resolving all of them each time get is called. The constructor and the
 * static create only store the 26 providers, so no dependency is produced until get runs. get
 * pulls one value from every provider in field order and hands them to newInstance, which calls
 * the LibraryViewModel constructor with the arguments in that position order. newInstance can also
 * be called directly with ready-made objects when no providers are involved.
 */
package it.jalbedex.app.library.data;

import android.content.Context;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractCardsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.library.GetLikedAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesByIdsUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticlesUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.favouritequote.GetFavouriteQuoteUseCase;
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase;
import it.jalbedex.app.domain.usecase.podcast.PodcastLibraryEventManager;
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase;
import it.jalbedex.app.domain.usecase.shorts.DeleteFavouriteShortsUseCase;
import it.jalbedex.app.domain.usecase.shorts.SearchShortsFavouritesUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * As a Factory, this class is itself used by the graph as a Provider of LibraryViewModel; it
 * caches nothing, so every get call yields a new view model.
 */
public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  /**
   * Each field holds a provider rather than the dependency itself; the value is fetched only
   * inside get, so what a given view model receives depends on how that provider behaves on each
   * call.
   */
  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<GetAbstractCardsUseCase> getAbstractCardsUseCaseProvider;

  private final Provider<GetArticlesByIdsUseCase> getArticlesByIdsUseCaseProvider;

  private final Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider;

  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<GetLikedAbstractUseCase> getLikedAbstractUseCaseProvider;

  private final Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

  private final Provider<GetDownloadedAbstractsUseCase> getDownloadedAbstractsUseCaseProvider;

  private final Provider<GetDownloadedArticlesUseCase> getDownloadedArticlesUseCaseProvider;

  private final Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider;

  private final Provider<GetFavouriteQuoteUseCase> getFavouriteQuoteUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<SearchShortsFavouritesUseCase> searchShortsFavouritesUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<GetFollowedPodcastUseCase> getFollowedPodcastUseCaseProvider;

  private final Provider<DeleteFavouriteShortsUseCase> deleteFavouriteShortsUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<PodcastLibraryEventManager> podcastLibraryEventManagerProvider;

  /**
   * The Mutex is requested afresh on every get like all other arguments; whether two view models
   * end up sharing one lock is decided by the binding behind this provider, not here.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The Context also comes from a provider, so which context object a view model holds is fixed by
   * the binding that feeds this field.
   */
  private final Provider<Context> contextProvider;

  /**
   * This is the last parameter in the constructor, create, get and newInstance; a new dependency
   * has to be added to all four, together with a new field, in the same position.
   */
  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  /**
   * Only stores the providers and never calls them, so building the factory cannot fail because of
   * a dependency; there are no null checks, so a null provider shows up only later, as a
   * NullPointerException inside get.
   */
  public LibraryViewModel_Factory(
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetAbstractCardsUseCase> getAbstractCardsUseCaseProvider,
      Provider<GetArticlesByIdsUseCase> getArticlesByIdsUseCaseProvider,
      Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetLikedAbstractUseCase> getLikedAbstractUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetDownloadedAbstractsUseCase> getDownloadedAbstractsUseCaseProvider,
      Provider<GetDownloadedArticlesUseCase> getDownloadedArticlesUseCaseProvider,
      Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider,
      Provider<GetFavouriteQuoteUseCase> getFavouriteQuoteUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<SearchShortsFavouritesUseCase> searchShortsFavouritesUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetFollowedPodcastUseCase> getFollowedPodcastUseCaseProvider,
      Provider<DeleteFavouriteShortsUseCase> deleteFavouriteShortsUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PodcastLibraryEventManager> podcastLibraryEventManagerProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<Context> contextProvider, Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    // Each parameter goes to the field of the same name; because every provider type here is
    // distinct, assigning one to the wrong field would fail to compile instead of silently routing
    // a dependency to the wrong place.
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.getAbstractCardsUseCaseProvider = getAbstractCardsUseCaseProvider;
    this.getArticlesByIdsUseCaseProvider = getArticlesByIdsUseCaseProvider;
    this.getLibraryAbstractUseCaseProvider = getLibraryAbstractUseCaseProvider;
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getLikedAbstractUseCaseProvider = getLikedAbstractUseCaseProvider;
    this.getArticlesUseCaseProvider = getArticlesUseCaseProvider;
    this.getDownloadedAbstractsUseCaseProvider = getDownloadedAbstractsUseCaseProvider;
    this.getDownloadedArticlesUseCaseProvider = getDownloadedArticlesUseCaseProvider;
    this.getLibraryArticleUseCaseProvider = getLibraryArticleUseCaseProvider;
    this.getFavouriteQuoteUseCaseProvider = getFavouriteQuoteUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.searchShortsFavouritesUseCaseProvider = searchShortsFavouritesUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.setQuoteFeedbackUseCaseProvider = setQuoteFeedbackUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.getFollowedPodcastUseCaseProvider = getFollowedPodcastUseCaseProvider;
    this.deleteFavouriteShortsUseCaseProvider = deleteFavouriteShortsUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.podcastLibraryEventManagerProvider = podcastLibraryEventManagerProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.contextProvider = contextProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  /**
   * The graph calls this each time a LibraryViewModel is needed; every call asks all 26 providers
   * again, so the cost of get grows with the number of dependencies.
   */
  @Override
  public LibraryViewModel get() {
    // Java evaluates these arguments left to right, so providers are asked in field order; if one
    // get throws, the later providers are never called and no view model is built. For example, an
    // exception from errorMapperProvider, the 21st argument, leaves the last five providers
    // untouched.
    return newInstance(getAbstractsUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), getAbstractCardsUseCaseProvider.get(), getArticlesByIdsUseCaseProvider.get(), getLibraryAbstractUseCaseProvider.get(), getAbstractsUseCaseProvider.get(), getLikedAbstractUseCaseProvider.get(), getArticlesUseCaseProvider.get(), getDownloadedAbstractsUseCaseProvider.get(), getDownloadedArticlesUseCaseProvider.get(), getLibraryArticleUseCaseProvider.get(), getFavouriteQuoteUseCaseProvider.get(), getUserUseCaseProvider.get(), logScreenUseCaseProvider.get(), searchShortsFavouritesUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setQuoteFeedbackUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), getFollowedPodcastUseCaseProvider.get(), deleteFavouriteShortsUseCaseProvider.get(), errorMapperProvider.get(), podcastLibraryEventManagerProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), contextProvider.get(), logErrorUseCaseProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it takes the same 26 providers in the same
   * order and forwards them unchanged, producing a new factory on each call.
   */
  public static LibraryViewModel_Factory create(
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<GetAbstractCardsUseCase> getAbstractCardsUseCaseProvider,
      Provider<GetArticlesByIdsUseCase> getArticlesByIdsUseCaseProvider,
      Provider<GetLibraryAbstractUseCase> getLibraryAbstractUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetLikedAbstractUseCase> getLikedAbstractUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetDownloadedAbstractsUseCase> getDownloadedAbstractsUseCaseProvider,
      Provider<GetDownloadedArticlesUseCase> getDownloadedArticlesUseCaseProvider,
      Provider<GetLibraryArticleUseCase> getLibraryArticleUseCaseProvider,
      Provider<GetFavouriteQuoteUseCase> getFavouriteQuoteUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<SearchShortsFavouritesUseCase> searchShortsFavouritesUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetFollowedPodcastUseCase> getFollowedPodcastUseCaseProvider,
      Provider<DeleteFavouriteShortsUseCase> deleteFavouriteShortsUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<PodcastLibraryEventManager> podcastLibraryEventManagerProvider,
      Provider<Mutex> mutexProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<Context> contextProvider, Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new LibraryViewModel_Factory(getAbstractsUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, getAbstractCardsUseCaseProvider, getArticlesByIdsUseCaseProvider, getLibraryAbstractUseCaseProvider, getAbstractsUseCaseProvider, getLikedAbstractUseCaseProvider, getArticlesUseCaseProvider, getDownloadedAbstractsUseCaseProvider, getDownloadedArticlesUseCaseProvider, getLibraryArticleUseCaseProvider, getFavouriteQuoteUseCaseProvider, getUserUseCaseProvider, logScreenUseCaseProvider, searchShortsFavouritesUseCaseProvider, getContentLanguageUseCaseProvider, setQuoteFeedbackUseCaseProvider, logAnalyticsEventUseCaseProvider, getFollowedPodcastUseCaseProvider, deleteFavouriteShortsUseCaseProvider, errorMapperProvider, podcastLibraryEventManagerProvider, mutexProvider, navigationManagerProvider, contextProvider, logErrorUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved; get
   * funnels through here, so a change to LibraryViewModel's constructor must be matched in this
   * signature and in the argument list of get.
   */
  public static LibraryViewModel newInstance(GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      GetAbstractCardsUseCase getAbstractCardsUseCase,
      GetArticlesByIdsUseCase getArticlesByIdsUseCase,
      GetLibraryAbstractUseCase getLibraryAbstractUseCase,
      GetAbstractsUseCase getAbstractsUseCase, GetLikedAbstractUseCase getLikedAbstractUseCase,
      GetArticlesUseCase getArticlesUseCase,
      GetDownloadedAbstractsUseCase getDownloadedAbstractsUseCase,
      GetDownloadedArticlesUseCase getDownloadedArticlesUseCase,
      GetLibraryArticleUseCase getLibraryArticleUseCase,
      GetFavouriteQuoteUseCase getFavouriteQuoteUseCase, GetUserUseCase getUserUseCase,
      LogScreenUseCase logScreenUseCase,
      SearchShortsFavouritesUseCase searchShortsFavouritesUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      SetQuoteFeedbackUseCase setQuoteFeedbackUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      GetFollowedPodcastUseCase getFollowedPodcastUseCase,
      DeleteFavouriteShortsUseCase deleteFavouriteShortsUseCase, ErrorMapper errorMapper,
      PodcastLibraryEventManager podcastLibraryEventManager, Mutex mutex,
      NavigationManager navigationManager, Context context, LogErrorUseCase logErrorUseCase) {
    // Arguments are passed to the constructor in the same order as the parameters; the result is
    // always a new object, because nothing here keeps or reuses an earlier view model.
    return new LibraryViewModel(getAbstractsUpdatesUseCase, getArticlesUpdatesUseCase, getAbstractCardsUseCase, getArticlesByIdsUseCase, getLibraryAbstractUseCase, getAbstractsUseCase, getLikedAbstractUseCase, getArticlesUseCase, getDownloadedAbstractsUseCase, getDownloadedArticlesUseCase, getLibraryArticleUseCase, getFavouriteQuoteUseCase, getUserUseCase, logScreenUseCase, searchShortsFavouritesUseCase, getContentLanguageUseCase, setQuoteFeedbackUseCase, logAnalyticsEventUseCase, getFollowedPodcastUseCase, deleteFavouriteShortsUseCase, errorMapper, podcastLibraryEventManager, mutex, navigationManager, context, logErrorUseCase);
  }
}
