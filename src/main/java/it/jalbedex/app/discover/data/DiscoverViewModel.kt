/*
 * Holds and updates the discover screen's state: every change goes through `emit`, which applies
 * an update function to the current `DiscoverState` under a mutex and pushes the result into a
 * `StateFlow`, while one-shot outcomes (share, read, listen, feedback errors) go out as `UIEvent`s
 * on a replay-1 `SharedFlow`. On creation it starts loading the sections and launches collectors
 * for article, category feedback, abstract and followed-skill updates, which patch the loaded
 * lists in place. Horizontal sections page on demand: a scroll position reaching the last item
 * passes through `needNextPage`, which checks that section's stored `Job` and the list's
 * completion. `getNextPage` then launches the section's next-page action and records its `Job`.
 * Page fetchers return page 0 as-is and append later pages to the list already in state. The
 * remaining actions log analytics or navigate through `NavigationManager`.
 */
package it.jalbedex.app.discover.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.common.extension.isOfflineError
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.common.share.ShareUtils
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetFreeAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetListPromotedAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesUseCase
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.path.SearchPathsUseCase
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesOrder
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathsOrder
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.shorts.DailyShorts
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.skill.SkillsOrder
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.statistics.data.TypeListSave
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// View model that drives the discover screen.
@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    internal val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
    internal val getAbstractsUseCase: GetAbstractsUseCase,
    internal val getFreeAbstractUseCase: GetFreeAbstractUseCase,
    internal val getListPromotedAbstractUseCase: GetListPromotedAbstractUseCase,
    internal val getMostViewedAbstractsUseCase: GetMostViewedAbstractsUseCase,
    private val searchPodcastUseCase: SearchPodcastUseCase,
    internal val getSuggestedAbstractsUseCase: GeSuggestedAbstractsUseCase,
    internal val getTheUpdatesUseCase: GetTheUpdatesUseCase,
    private val getAbstractSeriesUseCase: GetAbstractSeriesUseCase,
    internal val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val searchSkillsUseCase: SearchSkillsUseCase,
    internal val searchDailyShortsUseCase: SearchDailyShortsUseCase,
    internal val searchSkillsInterestUseCase: SearchSkillsInterestUseCase,
    private val searchPathsUseCase: SearchPathsUseCase,
    internal val getQuoteUseCase: GetQuoteUseCase,
    internal val setSkillsInterestUseCase: SetSkillsInterestUseCase,
    internal val aiChatUseCase: AiChatUseCase,
    private val getArticlesUseCase: GetArticlesUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getCategoriesFeedbacksUpdatesUseCase: GetCategoriesFeedbacksUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val setQuoteFeedbackUseCase: SetQuoteFeedbackUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    internal val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    internal val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val skillsFollowedEventManager: SkillsFollowedEventManager,
    private val navigationManager: NavigationManager,
    @ApplicationContext private val context: Context,
    private val logErrorUseCase: LogErrorUseCase
) : ViewModel() {

    // Single source of truth for the screen; it is written only inside `emit`, so every write
    // happens while the mutex is held.
    private val mutableStateFlow = MutableStateFlow(DiscoverState())
    val stateFlow: StateFlow<DiscoverState> = mutableStateFlow.asStateFlow()

    // Reads the current value without taking the mutex. Code that reads it and then calls `emit`
    // can see a value that another emit has replaced in between. The state passed to an `emit`
    // lambda is read inside the lock.
    internal val state get() = mutableStateFlow.value

    // With `replay = 1`, a collector that subscribes later still receives the most recently
    // emitted event.
    internal val events = MutableSharedFlow<UIEvent<DiscoverEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<DiscoverEvent>> = events

    // Each section keeps the `Job` of its running page request, so `needNextPage` can refuse a
    // second request while one is still active. Categories use a map keyed by
    // `HorizontalList.Category`, so each category pages independently of the others.
    private var sectionsJob: Job? = null
    internal var pathsJob: Job? = null
    internal var categoriesJobs: MutableMap<HorizontalList.Category, Job> = mutableMapOf()
    internal var abstractSeriesJob: Job? = null
    internal var skillsJob: Job? = null
    internal var articlesJob: Job? = null
    internal var continueWithJob: Job? = null

    // Items per page: 5 for abstracts, categories, continue-with, skills and series; 20 for
    // articles; 8 for paths and podcasts.
    private val sectionPageSize = 5
    private val sectionPageArticleSize = 20
    private val sectionPagePathPodcastSize = 8

    // Sections are requested first, then four collectors are launched in `viewModelScope`. They
    // run until the view model's scope is cancelled.
    init {
        dispatch(DiscoverAction.GetSections)
        viewModelScope.launchSafe{
            // The flow and the collector both receive the view model, so incoming article updates
            // can be written back through its members.
            ArticleUpdatesFlow(getArticlesUpdatesUseCase(), this@DiscoverViewModel)
                .collect(ArticleUpdatesCollector<Unit>(this@DiscoverViewModel))
        }
        viewModelScope.launchSafe {
            CategoryFeedbackFlow(getCategoriesFeedbacksUpdatesUseCase(), this@DiscoverViewModel)
                .collect(CategoryFeedbackUpdatesCollector<Unit>(this@DiscoverViewModel))
        }
        viewModelScope.launchSafe{
            DiffFlow(getAbstractsUpdatesUseCase(), this@DiscoverViewModel)
                .collect(UpdateCollector(this@DiscoverViewModel))
        }
        // Followed-skill events come from a shared manager, not from this screen's actions.
        viewModelScope.launchSafe {
            // Only events unwrapped under this key reach the handler. The empty collect() is what
            // starts the flow so the onEach handler runs.
            skillsFollowedEventManager.actions
                .unwrapEvent("skills_followed")
                .onEach(SkillsFollowedHandler(this@DiscoverViewModel))
                .collect()
        }
    }

    // Serializes state updates so concurrent actions don't overwrite each other.
    internal suspend fun emit(update: suspend (DiscoverState) -> DiscoverState) = mutex.withLock {
        // `state` is read inside the lock, so `update` always starts from the last committed
        // value. Because `update` may suspend, a slow update holds the lock and delays every other
        // emit.
        mutableStateFlow.emit(update(state))
    }

    private fun getDiscoverSections(): Action = action(
        {
            // `coroutineScope` waits for every child that `loadDiscoverSections` launches. A
            // failure in any of them is rethrown here and reaches the error lambda below.
            coroutineScope { loadDiscoverSections(this@DiscoverViewModel) }
        },
        { e ->
            if (!e.isOfflineError() && e is Exception) logErrorUseCase(e, ErrorTrackerPlatform.Firebase)
            emit { it.withError(e, this) }
        }
    )

    private suspend fun refreshUser() {
        val user: User = getUserUseCase(Policy.LocalFirst).nullToError()
        emit { it.withUser(user) }
    }

    private fun refreshShorts(): Action = action(
        {
            val shorts: DailyShorts = searchDailyShortsUseCase(10)
            // The abstracts are fetched for the shorts just loaded, so both are emitted together
            // in a single update.
            val abstracts: PagedList<Abstract> = ShortsAbstractsFetch(this, shorts)()
            emit { it.withShorts(shorts, abstracts) }
        },
        ::refreshShortsError
    )

    // Later pages are appended to the list the section already holds.
    internal suspend fun getCategoriesAbstracts(
        page: Int,
        categoryWithFeedback: CategoryWithFeedback
    ): PagedList<Abstract> {
        val abstracts = getAbstractsUseCase(
            categories = listOf(categoryWithFeedback.category.id),
            order = Order.Discover,
            page = page,
            pageItemsCount = sectionPageSize
        )
        // The lookup key is rebuilt with `SectionType.Abstracts`, so it only matches entries
        // stored under that section type.
        val data: LazyData<PagedList<Abstract>>? =
            state.categories[HorizontalList.Category(SectionType.Abstracts, categoryWithFeedback)]
        // `currentOrPrevious` is used so that an append still finds the held list after the
        // section has been switched to its loading state.
        val previous = data?.currentOrPrevious()
        // Page 0 replaces the section. Any later page is appended to the held list, or becomes an
        // empty list when nothing is held. Example: 10 items held (pages 0–1) plus a 5-item page 2
        // gives 15 items.
        return if (abstracts.page != 0) previous?.addPage(abstracts) ?: PagedList.empty() else abstracts
    }

    internal suspend fun getContinueWithAbstracts(page: Int): PagedList<Abstract> {
        val abstracts = getAbstractsUseCase(
            progress = listOf(FilterProgress.Started),
            order = Order.LastProgress,
            page = page,
            pageItemsCount = sectionPageSize
        )
        // Same rule as the category fetch: the first page replaces the list, and later pages are
        // appended to `state.continueWith`.
        if (abstracts.page == 0) {
            return abstracts // first page
        }
        return state.continueWith.currentOrPrevious()?.addPage(abstracts) ?: PagedList.empty()
    }

    internal suspend fun getSkills(page: Int): PagedList<Skill> {
        // Skills follow the same paging rule, with the discover ordering and the 5-item page size.
        val result = searchSkillsUseCase.invoke(page,sectionPageSize,SkillsOrder.Discover)
        if (result.page == 0) {
            return result // first page
        }
        return state.skills.currentOrPrevious()?.addPage(result) ?: PagedList.empty()
    }

    private fun refreshContinueWith(): Action = action(
        { emit { refreshContinueWith(it) } },
        { onRefreshContinueWithError(it) })

    private fun getCategoryNextPage(
        category: HorizontalList.Category
    ): Action = action({
        // The held list is read before the entry is switched to loading, so the next page number
        // comes from the data already shown.
        val abstracts = state.categories[category]?.currentOrPrevious()
        val categories = state.categories.toMutableMap().apply {
            // An existing entry keeps its data while loading. A category with no entry gets a
            // fresh `Loading`.
            this[category] = state.categories[category]?.toLoading() ?: LazyData.Loading()
        }
        emit(CategoryLoadingUpdate(categories)::invoke)
        // A fetch is only made when a held list exists to derive the page number from.
        if (abstracts != null) {
            // Example: a held list whose last page is 2 requests page 3.
            val nextAbstracts = getCategoriesAbstracts(
                page = abstracts.page + 1,
                categoryWithFeedback = category.categoryWithFeedback
            )
            emit(CategoryLoadedUpdate(this, category, nextAbstracts)::invoke)
        }
    }, { error ->
        val categories = state.categories.toMutableMap().apply {
            // If the category already has an entry, it is turned into an error state. Otherwise a
            // new error value is built from the throwable and cast to the section's data type.
            this[category] = state.categories[category]?.toError(errorMapper, error)
                ?: error.toError<PagedList<Abstract>>(errorMapper) as LazyData<PagedList<Abstract>>
        }
        emit(CategoryErrorUpdate(categories)::invoke)
    })

    private fun getContinueNextPage() = action({
        // Continue-with repeats the category flow: read the held list, mark it loading, then fetch
        // and append the next page.
        val abstracts = state.continueWith.currentOrPrevious()
        emit(ContinueLoadingUpdate()::invoke)
        if (abstracts != null) {
            val nextAbstracts = getContinueWithAbstracts(page = abstracts.page + 1)
            emit(ContinueLoadedUpdate(nextAbstracts)::invoke)
        }
    }, { error ->
        emit(ContinueErrorUpdate(this, error)::invoke)
    })

    // Replaces only the one category entry with loaded data and returns a new map; every other
    // category is carried over unchanged.
    internal fun updateCategory(
        categoryWithFeedback: CategoryWithFeedback,
        pagedList: PagedList<Abstract>
    ): Map<HorizontalList.Category, LazyData<PagedList<Abstract>>> = state.categories.toMutableMap().apply {
        this[HorizontalList.Category(SectionType.Abstracts, categoryWithFeedback)] = pagedList.toData()
    }

	/**
	 * Refreshes skills list
	 */
	private fun refreshSkills(): Action = action(
		{
			// Asking for page 0 makes `getSkills` return the fresh page, which replaces the whole
			// skills list.
			val skills = getSkills(0).toData()
			emit { it.withSkills(skills) }
		},
		::refreshSkillsError
	)

	/**
	 * Update skills as followed
	 */
	suspend fun refreshSkillsFollowed(skillsWithFeedback: List<SkillWithFeedback>) {
		// Two separate emits, so observers see the loading state before the followed list arrives.
		emit { it.withSkillsFollowedLoading() }
		// mark every given skill as followed, feedback left untouched
		val updatedSkills = skillsWithFeedback.map { skillWithFeedback ->
			skillWithFeedback.copy(
				skill = skillWithFeedback.skill.copy(follow = true),
			)
		}
		emit { it.withFollowedSkills(updatedSkills) }
	}

	/**
	 * Refreshes favourite abstracts
	 */
	private fun refreshFavourites(): Action = action(
		{
			emit { refreshFavourites(it) }
		},
		{ onRefreshFavouritesError(it) }
	)

	/**
	 * Loads next page of skills
	 */
	private fun getSkillsNextPage(): Action = action(
		{
			// The held list is read before the loading state is emitted, so its page number is
			// still available.
			val skills = state.skills.currentOrPrevious()
			// emit loading next page
			emit { skillsNextPageLoading(it) }
			// When no skills are held, the section is left in the loading state just emitted and
			// nothing is fetched.
			if (skills == null) return@action
			val nextPage = getSkills(skills.page + 1)
			emit { skillsNextPageLoaded(it, nextPage) }
		},
		{ e ->
			emit { skillsNextPageError(it, this, e) }
		}
	)

	/**
	 * Retrieve page of podcasts
	 */
	suspend fun getPodcasts(page: Int): PagedList<Podcast> = searchPodcastUseCase.invoke(page, sectionPagePathPodcastSize)

	/**
	 * Retrieve page of paths
	 */
	suspend fun getPaths(page: Int): Pair<PagedList<Path>, Boolean> = searchPathsUseCase.invoke(page, sectionPagePathPodcastSize, PathsOrder.Discover).let { paths ->
		if (paths.page == 0) {
			// page 0 -> force reloading
			paths to true
		} else {
			// append the new page to the paths already loaded
			state.paths.currentOrPrevious()?.first?.let { it.addPage(paths) to false } ?: (PagedList.empty<Path>() to false)
		}
	}

	/**
	 * Loads next page of paths
	 */
	private fun getPathsNextPage(): Action = action(
		{
			// The paths state is a pair whose `first` is the paged list, as `getPaths` returns it.
			val paths = state.paths.currentOrPrevious()
			// emit loading next page
			emit { pathsNextPageLoading(it) }
			if (paths == null) return@action
			// `getPaths` returns `true` as the pair's second value only for page 0. Next pages
			// always carry `false`.
			val nextPage = getPaths(paths.first.page + 1)
			emit { pathsNextPageLoaded(it, nextPage) }
		},
		{ e ->
			emit { pathsNextPageError(it, this, e) }
		}
	)

    // Articles are ordered newest first and use the larger 20-item page.
    suspend fun getArticles(page: Int): PagedList<Article> {
        val pagedList = getArticlesUseCase(
            order = Order.PublishedDesc,
            page = page,
            pageItemsCount = sectionPageArticleSize,
        )
        // Pages after the first are appended to the list already loaded
        return if (pagedList.page == 0) pagedList
        else state.articles.currentOrPrevious()?.addPage(pagedList) ?: PagedList.empty()
    }

    private fun getArticleNextPage(): Action = action(
        {
            val previousPagedList = state.articles.currentOrPrevious()
            // The update objects are passed directly to `emit`, so each of them serves as the
            // state-update function.
            emit(ArticlesLoadingUpdate())
            if (previousPagedList != null) {
                val newPagedList = getArticles(previousPagedList.page + 1)
                // The new list already contains the earlier pages, because `getArticles` appends
                // to the held list.
                emit(ArticlesPageUpdate(newPagedList))
            }
        },
        { throwable -> emit(ArticlesErrorUpdate(this, throwable)) }
    )

    // Series use the 5-item page size and are ordered newest first.
    suspend fun getSeries(page: Int): PagedList<AbstractSeries> {
        val pagedList = getAbstractSeriesUseCase(
            order = AbstractSeriesOrder.PublishedDesc,
            page = page,
            pageItemsCount = sectionPageSize,
        )
        // Pages after the first are appended to the list already loaded
        return if (pagedList.page == 0) pagedList
        else state.series.currentOrPrevious()?.addPage(pagedList) ?: PagedList.empty()
    }

    private fun getSeriesNextPage(): Action = action(
        {
            val previousPagedList = state.series.currentOrPrevious()
            // The view model is passed into the loading update along with the current state.
            emit { seriesNextPageLoading(it, this) }
            if (previousPagedList != null) {
                // Example: a held series list ending at page 0 requests page 1.
                val newPagedList = getSeries(previousPagedList.page + 1)
                emit { seriesNextPageLoaded(it, newPagedList) }
            }
        },
        { throwable -> emit { seriesNextPageError(it, this, throwable) } }
    )

    // A section needs another page only when its job is not running, its data is loaded and its
    // list is not completed. Lists of other kinds, and `All`, `Category` or `ContinueWith` lists
    // whose type does not match, never page.
    private fun needNextPage(horizontalList: HorizontalList): Boolean = when (horizontalList) {
        HorizontalList.AbstractSeries ->
            abstractSeriesJob.let { job ->
                if (job != null && !job.isTerminated()) return@let false
                val pagedList = state.series.dataOrNull()
                pagedList != null && !pagedList.isCompleted
            }

        is HorizontalList.All ->
            if (horizontalList.type == SectionType.Articles) articlesJob.let { job ->
                if (job != null && !job.isTerminated()) return@let false
                val pagedList = state.articles.dataOrNull()
                pagedList != null && !pagedList.isCompleted
            } else {
                false
            }

        is HorizontalList.Category ->
            if (horizontalList.type == SectionType.Abstracts) {
                // Categories look up their own job in the map, so paging one category does not
                // block another.
                categoriesJobs[horizontalList].let { job ->
                    val lazyData = state.categories[horizontalList]
                    // `&&` binds tighter than `||`: this returns false when the job is still
                    // running, or when the category has no entry at all.
                    if (job != null && !job.isTerminated() || lazyData == null) return@let false
                    val pagedList = lazyData.dataOrNull()
                    pagedList != null && !pagedList.isCompleted
                }
            } else {
                false
            }

        is HorizontalList.ContinueWith ->
            if (horizontalList.type == SectionType.Abstracts) {
                continueWithJob.let { job ->
                    if (job != null && !job.isTerminated()) return@let false
                    val pagedList = state.continueWith.dataOrNull()
                    pagedList != null && !pagedList.isCompleted
                }
            } else {
                false
            }

        is HorizontalList.Skills -> skillsJob.let { job ->
            if (job != null && !job.isTerminated()) return@let false
            val pagedList = state.skills.dataOrNull()
            pagedList != null && !pagedList.isCompleted
        }

        is HorizontalList.Paths -> pathsJob.let { job ->
            if (job != null && !job.isTerminated()) return@let false
            // When the paths are not loaded yet, no page is requested; only the list half of the
            // pair is checked for completion.
            val pair = state.paths.dataOrNull() ?: return@let false
            val first = pair.first
            !first.isCompleted
        }

        else -> false
    }

    private fun setSectionScrollPosition(
        horizontalList: HorizontalList,
        position: Int,
    ) {
        // Chooses the paged list for the section, using the same type checks as `needNextPage`;
        // any unmatched section gives null and never pages.
        val pagedList = when (horizontalList) {
            HorizontalList.AbstractSeries -> state.series.dataOrNull()
            HorizontalList.Skills -> state.skills.dataOrNull()
            HorizontalList.Paths -> state.paths.dataOrNull()?.first
            is HorizontalList.All ->
                if (horizontalList.type == SectionType.Articles) state.articles.dataOrNull()
                else null

            is HorizontalList.Category ->
                if (horizontalList.type == SectionType.Abstracts) state.categories[horizontalList]?.dataOrNull()
                else null

            is HorizontalList.ContinueWith ->
                if (horizontalList.type == SectionType.Abstracts) state.continueWith.dataOrNull()
                else null

            else -> null
        }
        // Paging triggers once the reported index reaches the last item. Example: with 10 items,
        // index 9 gives 9 + 1 >= 10 and requests a page, while index 8 does not.
        if (pagedList != null && position + 1 >= pagedList.size) {
            if (needNextPage(horizontalList)) getNextPage(horizontalList)
        }
    }

  // Uses the user already in state when there is one, and only otherwise calls the use case.
  internal suspend fun getUser(): User =
    state.user?.currentOrPrevious() ?: getUserUseCase(Policy.LocalFirst).nullToError()

  // Computes the diff only when a previous update exists, then emits the last update.
  internal suspend fun <T> getDiff(
    lastUpdate: List<T>,
    diff: () -> List<T>,
    emitLastUpdate: suspend () -> Unit
  ): List<T> {
    val list = if (lastUpdate.isEmpty()) emptyList() else diff()
    emitLastUpdate()
    return list
  }

  internal suspend fun updateDiscoverList(updates: List<AbstractUpdate>) {
    // The same list of updates is applied to each abstract collection. `map` on the lazy data
    // works on the loaded value, whichever state holds it.
    emit { current ->
      val continueWith = current.continueWith.map { list -> list.map { it.applyUpdates(updates) } }
      val mostViewed = current.mostViewed.map { list -> list.map { it.applyUpdates(updates) } }
      val suggested = current.suggested.map { list -> list.map { it.applyUpdates(updates) } }
      // Every category's paged list is patched while keeping its own key.
      val categories = current.categories.mapValues { entry -> entry.value.map { list -> list.map { it.applyUpdates(updates) } } }
      // The free book and news list are updated directly rather than item by item through a paged
      // list.
      val freeBook = current.freeBook.map { it.applyUpdates(updates) }
      val newsList = current.newsList.map { it.applyUpdates(updates) }
      UpdateDiscoverListLambda(freeBook, newsList, continueWith, mostViewed, suggested, categories).invoke(current)
    }
  }

  internal suspend fun updateCategoryFeedbacks(updates: List<CategoryFeedback>) {
    emit { current ->
      val categories = current.categories.mapKeys { entry ->
        val key = entry.key
        // When several updates share a category id, only the first one is applied.
        val feedback = updates.firstOrNull { it.categoryId == key.categoryWithFeedback.category.id }
        if (feedback != null) {
          key.copy(categoryWithFeedback = key.categoryWithFeedback.copy(feedback = feedback.feedback))
        } else {
          key
        }
      }
      UpdateCategoryFeedbacksLambda(categories).invoke(current)
    }
  }

  internal suspend fun updateArticles(updates: List<ArticleUpdate>) {
    // Only the articles section is touched; a lazy-data wrapper with nothing loaded is mapped as
    // it is.
    emit { current -> current.copy(articles = current.articles.map { data -> data.map { it.applyUpdates(updates) } }) }
  }

  private suspend fun getBitmap(bitmap: Bitmap?) {
    // A null bitmap gives a null uri, which clears any uri left in state.
    val uri = bitmap?.let { ShareUtils.saveBitmapAndGetUri(context, it) }
    emit { it.copy(uri = uri) }
  }

  private suspend fun shareQuote(uri: Uri?) {
    // A null uri emits nothing, so no share event is raised.
    if (uri != null) events.emit(DiscoverEvent.ShareOther(uri).toUIEvent())
  }

  private fun setQuoteFeedback(): Action = action({
    // When there is no quote, nothing runs. The analytics event is logged before the feedback
    // call, so it is recorded even when that call fails.
    state.quote?.also { quote ->
      logAnalyticsEventUseCase(AnalyticsEvent.QuoteLiked, arrayOf(EAnalyticsProvider.ALL))
      setQuoteFeedbackUseCase(quote, Feedback.Like)
      // The liked copy is emitted only after the use case returns, so a failure leaves the state
      // unchanged and goes to the error lambda.
      val likedQuote = quote.copy(feedback = Feedback.Like)
      emit { it.withQuoteFeedback(likedQuote) }
    }
  }, {
    // Feedback failures surface as a one-shot event rather than as screen state.
    events.emit(DiscoverEvent.FeedbackError(errorMapper.map(it)).toUIEvent())
  })

  // The launched `Job` is stored in the section's field, which is what `needNextPage` checks.
  // Lists that match no branch launch nothing.
  private fun getNextPage(horizontalList: HorizontalList) {
    when {
      horizontalList == HorizontalList.AbstractSeries -> abstractSeriesJob = viewModelScope.launchAction(getSeriesNextPage())
      horizontalList == HorizontalList.Skills -> skillsJob = viewModelScope.launchAction(getSkillsNextPage())
      horizontalList == HorizontalList.Paths -> pathsJob = viewModelScope.launchAction(getPathsNextPage())
      horizontalList is HorizontalList.All && horizontalList.type == SectionType.Articles -> articlesJob = viewModelScope.launchAction(getArticleNextPage())
      // Each category keeps its own job entry, which replaces any earlier job stored for that
      // category.
      horizontalList is HorizontalList.Category && horizontalList.type == SectionType.Abstracts -> categoriesJobs[horizontalList] = viewModelScope.launchAction(getCategoryNextPage(horizontalList))
      horizontalList is HorizontalList.ContinueWith && horizontalList.type == SectionType.Abstracts -> continueWithJob = viewModelScope.launchAction(getContinueNextPage())
    }
  }

    private fun removeFeedback() = action({
        // Without a quote in state, nothing is sent and the state is not changed.
        val quote = state.quote ?: return@action
        // The remote feedback is cleared first; the local copy is emitted only if that call
        // succeeds.
        setQuoteFeedbackUseCase(quote, Feedback.Empty)
        val updatedQuote = quote.copy(feedback = Feedback.Empty)
        emit { it.withFeedbackRemoved(updatedQuote) }
    }, { throwable ->
        val error = errorMapper.map(throwable)
        // Failures are mapped to an error and reported through the events flow, as when setting a
        // like.
        events.emit(DiscoverEvent.FeedbackError(error).toUIEvent())
    })

    private suspend fun removeSnackBar() {
        // Removes the snackbar from state; no event is emitted.
        emit { it.withoutSnackBar() }
    }

    private suspend fun logScreenViewed() {
        // The screen view is logged first, then the discover-viewed event, which goes to every
        // analytics provider.
        logScreenUseCase(Screen.Discover)
        logAnalyticsEventUseCase(
            AnalyticsEvent.DiscoverViewed,
            arrayOf(EAnalyticsProvider.ALL)
        )
    }

    private suspend fun openShort(abstractId: String, numConcept: Int) {
        val dailyShorts = state.dailyShorts.currentOrPrevious()
        // The shorts currently held are saved before navigating, and only when the state has some.
        if (dailyShorts != null) searchDailyShortsUseCase.saveDailyShorts(dailyShorts)
        // `numConcept` is passed into the route as given.
        navigationManager.navigate(AppDirections.Short.destination(abstractId, numConcept))
    }

    private suspend fun profile() {
        // Unlike the navigation helpers below, profile, search and subscriptions take no argument.
        navigationManager.navigate(AppDirections.Profile.destination)
    }

    private suspend fun search() {
        // The suggested destination is built here without any argument.
        navigationManager.navigate(AppDirections.Suggested.destination())
    }

    private suspend fun skill(id: String) {
        // The skill id is passed to the route as given.
        navigationManager.navigate(AppDirections.Skill.destination(id))
    }

    private suspend fun path(id: Int) {
        // The numeric path id is turned into a string for the route.
        navigationManager.navigate(AppDirections.Path.destination(id.toString()))
    }

    private suspend fun subscriptions() {
        // Navigation to subscriptions is delegated to the freemium use case instead of
        // `NavigationManager`.
        freemiumNavigationManagerUseCase()
    }

    private suspend fun podcast(id: String) {
        // The podcast id goes straight into the destination.
        navigationManager.navigate(AppDirections.Podcast.destination(id))
    }

    private suspend fun openEditInterest(typeListSave: TypeListSave) {
        // The list type is encoded before it is placed in the destination.
        navigationManager.navigate(AppDirections.StatisticsFeedback.destination(typeListSave.encode()))
    }

    // Opens the update in the player when it has audio, otherwise in the reader.
    private fun openUpdate(update: TheUpdate) = action({
        // The detail is fetched through `handlePremiumContent`, which is also given the
        // content-error emitter.
        val detail = handlePremiumContent(
            { fetchUpdateDetail(update) },
            { emitContentError() }
        )
        if (detail.soundUrl == null) {
            events.emit(DiscoverEvent.Read(update.id).toUIEvent())
        } else {
            events.emit(DiscoverEvent.Listen(update.id).toUIEvent())
        }
    }, { onOpenUpdateError(it) })

  // Routes each DiscoverAction to its handler.
  fun dispatch(
    action: DiscoverAction
  ) {
    when (action) {
      DiscoverAction.GetSections -> {
        // Sections are launched again only when the stored job has terminated; otherwise the
        // running job is kept, so repeated requests never load the sections twice at once.
        sectionsJob = if (sectionsJob.isTerminated()) {
          viewModelScope.launchAction(getDiscoverSections())
        } else {
          sectionsJob
        }
      }

      DiscoverAction.RefreshContinueWith -> {
        // Refresh actions are launched every time, with no check against a refresh already
        // running.
        viewModelScope.launchAction(refreshContinueWith())
      }

      DiscoverAction.RefreshSkills -> {
        viewModelScope.launchAction(refreshSkills())
      }

      DiscoverAction.RefreshFavourites -> {
        viewModelScope.launchAction(refreshFavourites())
      }

      is DiscoverAction.SetScrollPosition -> {
        viewModelScope.launchSafe {
          // Paging is decided inside `setSectionScrollPosition`, which may launch the next page
          // for that section.
          setSectionScrollPosition(action.horizontalList, action.index)
        }
      }

      is DiscoverAction.RetryNextPage -> {
        viewModelScope.launchSafe {
          // Retry calls `getNextPage` directly, without `needNextPage`, so it launches even while
          // a request is running and replaces the stored job.
          getNextPage(action.horizontalList)
        }
      }

      DiscoverAction.ScreenViewed -> {
        viewModelScope.launchSafe {
          logScreenViewed()
        }
      }

      DiscoverAction.Profile -> {
        viewModelScope.launchSafe {
          profile()
        }
      }

      DiscoverAction.Search -> {
        viewModelScope.launchSafe {
          search()
        }
      }

      is DiscoverAction.Skill -> {
        viewModelScope.launchSafe {
          skill(action.id)
        }
      }

      is DiscoverAction.Path -> {
        viewModelScope.launchSafe {
          path(action.id)
        }
      }

      DiscoverAction.Subscriptions -> {
        viewModelScope.launchSafe {
          subscriptions()
        }
      }

      is DiscoverAction.GetBitmap -> {
        viewModelScope.launchSafe {
          getBitmap(action.bitmap)
        }
      }

      is DiscoverAction.ShareQuoteNative -> {
        viewModelScope.launchSafe {
          shareQuote(action.uri)
        }
      }

      DiscoverAction.RemoveFeedBack -> {
        // Removing the quote feedback runs as an action, so its failure reaches the feedback error
        // event.
        viewModelScope.launchAction(removeFeedback())
      }

      DiscoverAction.RemoveSnackBar -> {
        viewModelScope.launchSafe {
          removeSnackBar()
        }
      }

      DiscoverAction.SetFeedback -> {
        // Setting the like also runs as an action and reports failures through the events flow.
        viewModelScope.launchAction(setQuoteFeedback())
      }

      is DiscoverAction.OpenPodcast -> {
        viewModelScope.launchSafe {
          podcast(action.id)
        }
      }

      is DiscoverAction.OpenEditInterest ->
        viewModelScope.launchSafe {
          // The list type is forwarded unchanged; it is encoded when the destination is built.
          openEditInterest(action.typeListSave)
        }

      DiscoverAction.RefreshUser -> {
        viewModelScope.launchSafe {
          // The user is reloaded from the use case and written into state, with no check for a
          // request already running.
          refreshUser()
        }
      }

      is DiscoverAction.OpenShort -> {
        viewModelScope.launchSafe {
          // Both the short id and the concept number are forwarded to `openShort`.
          openShort(action.id, action.numConcept)
        }
      }

      DiscoverAction.RefreshShorts -> {
        // Launched as an action, so the shorts error handler receives any failure.
        viewModelScope.launchAction(refreshShorts())
      }

      is DiscoverAction.OpenUpdateDetail ->
        viewModelScope.launchAction(openUpdate(action.update))
    }
  }
}
