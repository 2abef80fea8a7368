/*
 * Builds DiscoverViewModel instances for Dagger by holding one javax.inject Provider per
 * constructor dependency and resolving them only when an instance is requested. create wraps a set
 * of providers in a new factory, and the constructor stores them unchanged. get then pulls a value
 * from every provider at call time and hands the values to newInstance, which calls the
 * DiscoverViewModel constructor with the same arguments in the same positions. The factory keeps
 * no state besides the providers, so each call to get builds a new view model. Whether its
 * dependencies are shared or fresh depends on how each provider is bound in the graph.
 */
package it.jalbedex.app.discover.data;

import android.content.Context;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase;
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetFreeAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetListPromotedAbstractUseCase;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase;
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesUseCase;
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase;
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase;
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase;
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.path.SearchPathsUseCase;
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase;
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase;
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase;
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase;
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase;
import it.jalbedex.app.domain.usecase.skills.SearchSkillsUseCase;
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase;
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase;
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

/**
 * Implementing Dagger's Factory makes this class usable wherever a Provider of DiscoverViewModel
 * is expected. Holding providers instead of ready values defers building all 33 dependencies until
 * get runs, so the graph can be wired before any of them exist.
 */
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  /**
   * Each field below holds the provider for exactly one constructor parameter. The field order
   * mirrors the parameter order of the constructor, create, get and newInstance, which keeps those
   * lists easy to compare when a dependency is added, removed or moved.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider;

  private final Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider;

  private final Provider<GetFreeAbstractUseCase> getFreeAbstractUseCaseProvider;

  private final Provider<GetListPromotedAbstractUseCase> getListPromotedAbstractUseCaseProvider;

  private final Provider<GetMostViewedAbstractsUseCase> getMostViewedAbstractsUseCaseProvider;

  private final Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider;

  private final Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider;

  private final Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider;

  private final Provider<GetAbstractSeriesUseCase> getAbstractSeriesUseCaseProvider;

  private final Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider;

  private final Provider<SearchSkillsUseCase> searchSkillsUseCaseProvider;

  private final Provider<SearchDailyShortsUseCase> searchDailyShortsUseCaseProvider;

  private final Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider;

  private final Provider<SearchPathsUseCase> searchPathsUseCaseProvider;

  private final Provider<GetQuoteUseCase> getQuoteUseCaseProvider;

  private final Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider;

  private final Provider<AiChatUseCase> aiChatUseCaseProvider;

  private final Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

  private final Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider;

  private final Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider;

  private final Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider;

  private final Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider;

  private final Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider;

  /**
   * Every provider field is final and is assigned once in the constructor. The only thing the
   * factory ever does with these fields is call get on them, inside get.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Supplies the kotlinx.coroutines Mutex handed to the view model. If this binding returns one
   * shared instance, every view model built by this factory locks on the same Mutex. A binding
   * that creates one per call gives each view model its own lock instead.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<SkillsFollowedEventManager> skillsFollowedEventManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Supplies the Android Context passed to the view model. Which Context that is, and how long it
   * lives, is decided by this provider's binding, not by the factory.
   */
  private final Provider<Context> contextProvider;

  /**
   * This is last in every parameter list. A dependency added after it must be appended at the same
   * position in the constructor, create, get and newInstance, otherwise the positional calls no
   * longer line up.
   */
  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory builds no dependency
   * and cannot fail because one of them cannot be built. A null provider is accepted here and only
   * shows up as a NullPointerException when get dereferences it.
   */
  public DiscoverViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetFreeAbstractUseCase> getFreeAbstractUseCaseProvider,
      Provider<GetListPromotedAbstractUseCase> getListPromotedAbstractUseCaseProvider,
      Provider<GetMostViewedAbstractsUseCase> getMostViewedAbstractsUseCaseProvider,
      Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider,
      Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider,
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetAbstractSeriesUseCase> getAbstractSeriesUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<SearchSkillsUseCase> searchSkillsUseCaseProvider,
      Provider<SearchDailyShortsUseCase> searchDailyShortsUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<SearchPathsUseCase> searchPathsUseCaseProvider,
      Provider<GetQuoteUseCase> getQuoteUseCaseProvider,
      Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider,
      Provider<AiChatUseCase> aiChatUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<SkillsFollowedEventManager> skillsFollowedEventManagerProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Context> contextProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    // These are plain assignments in parameter order. Because each parameter has a different type,
    // passing two providers in swapped positions to this constructor fails to compile rather than
    // mixing up dependencies.
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getCategoriesWithFeedbacksUseCaseProvider = getCategoriesWithFeedbacksUseCaseProvider;
    this.getAbstractsUseCaseProvider = getAbstractsUseCaseProvider;
    this.getFreeAbstractUseCaseProvider = getFreeAbstractUseCaseProvider;
    this.getListPromotedAbstractUseCaseProvider = getListPromotedAbstractUseCaseProvider;
    this.getMostViewedAbstractsUseCaseProvider = getMostViewedAbstractsUseCaseProvider;
    this.searchPodcastUseCaseProvider = searchPodcastUseCaseProvider;
    this.getSuggestedAbstractsUseCaseProvider = getSuggestedAbstractsUseCaseProvider;
    this.getTheUpdatesUseCaseProvider = getTheUpdatesUseCaseProvider;
    this.getAbstractSeriesUseCaseProvider = getAbstractSeriesUseCaseProvider;
    this.getTheUpdateDetailUseCaseProvider = getTheUpdateDetailUseCaseProvider;
    this.searchSkillsUseCaseProvider = searchSkillsUseCaseProvider;
    this.searchDailyShortsUseCaseProvider = searchDailyShortsUseCaseProvider;
    this.searchSkillsInterestUseCaseProvider = searchSkillsInterestUseCaseProvider;
    this.searchPathsUseCaseProvider = searchPathsUseCaseProvider;
    this.getQuoteUseCaseProvider = getQuoteUseCaseProvider;
    this.setSkillsInterestUseCaseProvider = setSkillsInterestUseCaseProvider;
    this.aiChatUseCaseProvider = aiChatUseCaseProvider;
    this.getArticlesUseCaseProvider = getArticlesUseCaseProvider;
    this.getAbstractsUpdatesUseCaseProvider = getAbstractsUpdatesUseCaseProvider;
    this.getCategoriesFeedbacksUpdatesUseCaseProvider = getCategoriesFeedbacksUpdatesUseCaseProvider;
    this.getArticlesUpdatesUseCaseProvider = getArticlesUpdatesUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.setQuoteFeedbackUseCaseProvider = setQuoteFeedbackUseCaseProvider;
    this.freemiumNavigationManagerUseCaseProvider = freemiumNavigationManagerUseCaseProvider;
    this.getLevelsSkillUseCaseProvider = getLevelsSkillUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.skillsFollowedEventManagerProvider = skillsFollowedEventManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.contextProvider = contextProvider;
    // After construction the factory holds only final references that nothing else writes.
    // Concurrent calls to get therefore touch no mutable factory state, and any contention lies in
    // the providers themselves.
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  /**
   * Each call produces a separate DiscoverViewModel. Caching or scoping of the view model itself,
   * if any, has to happen in whatever calls this method.
   */
  @Override
  public DiscoverViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order,
    // getUserUseCaseProvider first and logErrorUseCaseProvider last. If one provider throws, for
    // example the twelfth, the eleven before it have already produced values. The remaining ones
    // are not called, newInstance never runs, and the exception reaches the caller of get.
    return newInstance(getUserUseCaseProvider.get(), getCategoriesWithFeedbacksUseCaseProvider.get(), getAbstractsUseCaseProvider.get(), getFreeAbstractUseCaseProvider.get(), getListPromotedAbstractUseCaseProvider.get(), getMostViewedAbstractsUseCaseProvider.get(), searchPodcastUseCaseProvider.get(), getSuggestedAbstractsUseCaseProvider.get(), getTheUpdatesUseCaseProvider.get(), getAbstractSeriesUseCaseProvider.get(), getTheUpdateDetailUseCaseProvider.get(), searchSkillsUseCaseProvider.get(), searchDailyShortsUseCaseProvider.get(), searchSkillsInterestUseCaseProvider.get(), searchPathsUseCaseProvider.get(), getQuoteUseCaseProvider.get(), setSkillsInterestUseCaseProvider.get(), aiChatUseCaseProvider.get(), getArticlesUseCaseProvider.get(), getAbstractsUpdatesUseCaseProvider.get(), getCategoriesFeedbacksUpdatesUseCaseProvider.get(), getArticlesUpdatesUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get(), setQuoteFeedbackUseCaseProvider.get(), freemiumNavigationManagerUseCaseProvider.get(), getLevelsSkillUseCaseProvider.get(), errorMapperProvider.get(), mutexProvider.get(), skillsFollowedEventManagerProvider.get(), navigationManagerProvider.get(), contextProvider.get(), logErrorUseCaseProvider.get());
  }

  /**
   * Returns a new factory around the given providers; this is equivalent to calling the
   * constructor with the same arguments in the same order. None of the providers is called here,
   * so the result can be created while the graph is still being assembled.
   */
  public static DiscoverViewModel_Factory create(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider,
      Provider<GetAbstractsUseCase> getAbstractsUseCaseProvider,
      Provider<GetFreeAbstractUseCase> getFreeAbstractUseCaseProvider,
      Provider<GetListPromotedAbstractUseCase> getListPromotedAbstractUseCaseProvider,
      Provider<GetMostViewedAbstractsUseCase> getMostViewedAbstractsUseCaseProvider,
      Provider<SearchPodcastUseCase> searchPodcastUseCaseProvider,
      Provider<GeSuggestedAbstractsUseCase> getSuggestedAbstractsUseCaseProvider,
      Provider<GetTheUpdatesUseCase> getTheUpdatesUseCaseProvider,
      Provider<GetAbstractSeriesUseCase> getAbstractSeriesUseCaseProvider,
      Provider<GetTheUpdateDetailUseCase> getTheUpdateDetailUseCaseProvider,
      Provider<SearchSkillsUseCase> searchSkillsUseCaseProvider,
      Provider<SearchDailyShortsUseCase> searchDailyShortsUseCaseProvider,
      Provider<SearchSkillsInterestUseCase> searchSkillsInterestUseCaseProvider,
      Provider<SearchPathsUseCase> searchPathsUseCaseProvider,
      Provider<GetQuoteUseCase> getQuoteUseCaseProvider,
      Provider<SetSkillsInterestUseCase> setSkillsInterestUseCaseProvider,
      Provider<AiChatUseCase> aiChatUseCaseProvider,
      Provider<GetArticlesUseCase> getArticlesUseCaseProvider,
      Provider<GetAbstractsUpdatesUseCase> getAbstractsUpdatesUseCaseProvider,
      Provider<GetCategoriesFeedbacksUpdatesUseCase> getCategoriesFeedbacksUpdatesUseCaseProvider,
      Provider<GetArticlesUpdatesUseCase> getArticlesUpdatesUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<SetQuoteFeedbackUseCase> setQuoteFeedbackUseCaseProvider,
      Provider<FreemiumNavigationManagerUseCase> freemiumNavigationManagerUseCaseProvider,
      Provider<GetLevelsSkillUseCase> getLevelsSkillUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<SkillsFollowedEventManager> skillsFollowedEventManagerProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Context> contextProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    // Each call returns a distinct factory object. Two factories built over the same providers
    // still share whatever those providers share, because the factory adds no caching of its own.
    return new DiscoverViewModel_Factory(getUserUseCaseProvider, getCategoriesWithFeedbacksUseCaseProvider, getAbstractsUseCaseProvider, getFreeAbstractUseCaseProvider, getListPromotedAbstractUseCaseProvider, getMostViewedAbstractsUseCaseProvider, searchPodcastUseCaseProvider, getSuggestedAbstractsUseCaseProvider, getTheUpdatesUseCaseProvider, getAbstractSeriesUseCaseProvider, getTheUpdateDetailUseCaseProvider, searchSkillsUseCaseProvider, searchDailyShortsUseCaseProvider, searchSkillsInterestUseCaseProvider, searchPathsUseCaseProvider, getQuoteUseCaseProvider, setSkillsInterestUseCaseProvider, aiChatUseCaseProvider, getArticlesUseCaseProvider, getAbstractsUpdatesUseCaseProvider, getCategoriesFeedbacksUpdatesUseCaseProvider, getArticlesUpdatesUseCaseProvider, logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider, setQuoteFeedbackUseCaseProvider, freemiumNavigationManagerUseCaseProvider, getLevelsSkillUseCaseProvider, errorMapperProvider, mutexProvider, skillsFollowedEventManagerProvider, navigationManagerProvider, contextProvider, logErrorUseCaseProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, bypassing providers entirely.
   * get funnels through here after resolving its providers. Code that already holds the 33
   * instances can call this public static method directly, without a Dagger graph.
   */
  public static DiscoverViewModel newInstance(GetUserUseCase getUserUseCase,
      GetCategoriesWithFeedbacksUseCase getCategoriesWithFeedbacksUseCase,
      GetAbstractsUseCase getAbstractsUseCase, GetFreeAbstractUseCase getFreeAbstractUseCase,
      GetListPromotedAbstractUseCase getListPromotedAbstractUseCase,
      GetMostViewedAbstractsUseCase getMostViewedAbstractsUseCase,
      SearchPodcastUseCase searchPodcastUseCase,
      GeSuggestedAbstractsUseCase getSuggestedAbstractsUseCase,
      GetTheUpdatesUseCase getTheUpdatesUseCase, GetAbstractSeriesUseCase getAbstractSeriesUseCase,
      GetTheUpdateDetailUseCase getTheUpdateDetailUseCase, SearchSkillsUseCase searchSkillsUseCase,
      SearchDailyShortsUseCase searchDailyShortsUseCase,
      SearchSkillsInterestUseCase searchSkillsInterestUseCase,
      SearchPathsUseCase searchPathsUseCase, GetQuoteUseCase getQuoteUseCase,
      SetSkillsInterestUseCase setSkillsInterestUseCase, AiChatUseCase aiChatUseCase,
      GetArticlesUseCase getArticlesUseCase, GetAbstractsUpdatesUseCase getAbstractsUpdatesUseCase,
      GetCategoriesFeedbacksUpdatesUseCase getCategoriesFeedbacksUpdatesUseCase,
      GetArticlesUpdatesUseCase getArticlesUpdatesUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase, LogScreenUseCase logScreenUseCase,
      SetQuoteFeedbackUseCase setQuoteFeedbackUseCase,
      FreemiumNavigationManagerUseCase freemiumNavigationManagerUseCase,
      GetLevelsSkillUseCase getLevelsSkillUseCase, ErrorMapper errorMapper, Mutex mutex,
      SkillsFollowedEventManager skillsFollowedEventManager,
      NavigationManager navigationManager, Context context, LogErrorUseCase logErrorUseCase) {
    // The arguments are forwarded positionally in the same order they arrive here. Any checks or
    // copying of them happen in the DiscoverViewModel constructor, not in this method.
    return new DiscoverViewModel(getUserUseCase, getCategoriesWithFeedbacksUseCase, getAbstractsUseCase, getFreeAbstractUseCase, getListPromotedAbstractUseCase, getMostViewedAbstractsUseCase, searchPodcastUseCase, getSuggestedAbstractsUseCase, getTheUpdatesUseCase, getAbstractSeriesUseCase, getTheUpdateDetailUseCase, searchSkillsUseCase, searchDailyShortsUseCase, searchSkillsInterestUseCase, searchPathsUseCase, getQuoteUseCase, setSkillsInterestUseCase, aiChatUseCase, getArticlesUseCase, getAbstractsUpdatesUseCase, getCategoriesFeedbacksUpdatesUseCase, getArticlesUpdatesUseCase, logAnalyticsEventUseCase, logScreenUseCase, setQuoteFeedbackUseCase, freemiumNavigationManagerUseCase, getLevelsSkillUseCase, errorMapper, mutex, skillsFollowedEventManager, navigationManager, context, logErrorUseCase);
  }
}
