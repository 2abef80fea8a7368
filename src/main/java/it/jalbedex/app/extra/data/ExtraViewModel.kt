/*
 * Drives the Extra screen: it holds one ExtraState in a StateFlow and routes every change through
 * emit, which uses the mutex so that read-modify-write updates never interleave. UI input reaches
 * the class through dispatch, which launches each action in viewModelScope. Construction starts
 * the section load and collects a stream of article updates, which is merged into the three
 * article lists for the life of the ViewModel. The podcast, continue-with and last-published
 * sections page in chunks of pageSize. A separate job per section keeps at most one
 * scroll-triggered page request running for that section.
 */
package it.jalbedex.app.extra.data

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.common.extension.navigate
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExtraViewModel @Inject constructor(
    private val getArticlesUseCase: GetArticlesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    internal val getSuggestedArticlesUseCase: GetSuggestedArticlesUseCase,
    private val searchPodcastUseCase: SearchPodcastUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val navigationManager: NavigationManager,
    private val prefs: SharedPreferences,
    internal val errorMapper: ErrorMapper,
    private val mutex: Mutex
) : ViewModel() {

    /**
     * Kept so that GetSections starts a load only when the previous one is terminated, and a
     * repeated request does not run a second load beside it.
     */
    private var sectionsJob: Job? = null

    /**
     * These three page jobs are read by needNextPage, so scrolling near the end of a section does
     * not start another page load while one is still running for that section.
     */
    internal var continueWithJob: Job? = null

    internal var lastPublishedJob: Job? = null

    internal var podcastJob: Job? = null

    /**
     * Every page request asks for this many items, and the next request always uses the current
     * page number plus one.
     */
    private val pageSize = 10

    private val mutableStateFlow = MutableStateFlow(ExtraState())
    val stateFlow: StateFlow<ExtraState> = mutableStateFlow.asStateFlow()

    /**
     * The replay of 1 hands the most recent event to a collector that subscribes after the event
     * was sent.
     */
    private val events = MutableSharedFlow<UIEvent<ExtraEvent>>(1)
    val eventsFlow: SharedFlow<UIEvent<ExtraEvent>> = events

    internal var categoriesJobs: MutableMap<HorizontalList.Category, Job> = mutableMapOf()

    /**
     * Loading starts at construction, so the screen never has to ask for the first sections
     * itself.
     */
    init {
        dispatch(ExtraAction.GetSections)
        viewModelScope.launchSafe {
            // The collection runs until viewModelScope is cancelled, and each batch of updates
            // reaches updateArticles through the diff flow and the collector.
            UpdateDiffFlow(getArticlesUpdatesUseCase(), this@ExtraViewModel)
                .collect(UpdatesCollector<Unit>(this@ExtraViewModel))
        }
    }

    internal val state: ExtraState
        get() = mutableStateFlow.value

    /**
     * The update lambda runs while the lock is held, so it must not call emit itself, because a
     * kotlinx Mutex is not reentrant and a nested call would suspend forever.
     */
    internal suspend fun emit(update: suspend (ExtraState) -> ExtraState) = mutex.withLock {
        mutableStateFlow.emit(update(mutableStateFlow.value))
    }

    /**
     * Each loaded item in the continue-with, suggested and last-published lists gets the same
     * updates, so a change to one article shows in every section that holds it.
     */
    internal suspend fun updateArticles(updates: List<ArticleUpdate>) {
        emit { current ->
            val continueWith = current.continueWith.map { list -> list.map { item -> item.applyUpdates(updates) } }
            val suggested = current.suggested.map { list -> list.map { item -> item.applyUpdates(updates) } }
            val lastPublished = current.lastPublished.map { list -> list.map { item -> item.applyUpdates(updates) } }
            current.copy(
                continueWith = continueWith,
                suggested = suggested,
                lastPublished = lastPublished
            )
        }
    }

    /**
     * The sections load in parallel inside one coroutineScope. If any of them fails, the others
     * are cancelled and the sections turn into an error the screen offers to retry.
     */
    private fun getExtraSections(): Action = action(
        block = {
            coroutineScope {
                loadExtraSections(this@ExtraViewModel)
            }
        },
        onError = { e ->
            emit { withError(it, e, this) }
        }
    )

    internal suspend fun getUser(): User {
        // A user already in state, current or previous, avoids a repository call. Otherwise the
        // local-first policy is used, and a null result passes through nullToError instead of
        // being returned.
        return state.user?.currentOrPrevious() ?: getUserUseCase(Policy.LocalFirst).nullToError()
    }

    // Pages after the first are appended to the ones already loaded.
    internal suspend fun getPodcasts(page: Int): PagedList<Podcast> {
        val result = searchPodcastUseCase(page, pageSize)
        // Page 0 replaces the list. A later page is added to the pages already held: for example,
        // a returned page 2 is appended to pages 0 and 1. If nothing was loaded yet, an empty list
        // is returned and the fetched page is dropped.
        return if (result.page != 0) {
            state.podcast.currentOrPrevious()?.addPage(result) ?: PagedList.empty()
        } else result
    }

    private fun getPodcastsNextPage(): Action = action(
        block = {
            val current = state.podcast.currentOrPrevious()
            emit(PodcastsLoading()::invoke)
            current ?: return@action
            val page = getPodcasts(current.page + 1)
            emit(PodcastsLoaded(page)::invoke)
        },
        onError = { e ->
            emit(PodcastsError(this, e)::invoke)
        }
    )

    internal suspend fun getContinueWithArticles(page: Int): PagedList<Article> {
        // Only articles the user has started are requested, with the most recently progressed
        // first.
        val result = getArticlesUseCase(
            progress = listOf(FilterProgress.Started),
            order = Order.LastProgress,
            page = page,
            pageItemsCount = pageSize
        )
        return if (result.page != 0) {
            state.continueWith.currentOrPrevious()?.addPage(result) ?: PagedList.empty()
        } else result
    }

    private fun getContinueNextPage(): Action = action(
        block = {
            val current = state.continueWith.currentOrPrevious()
            emit(ContinueWithLoading()::invoke)
            current ?: return@action
            val page = getContinueWithArticles(current.page + 1)
            emit(ContinueWithData(page)::invoke)
        },
        onError = { e ->
            emit(ContinueWithError(this, e)::invoke)
        }
    )

    /**
     * Running inside coroutineScope makes the action wait for every child the refresh launches,
     * and a failure in any child is rethrown to the error handler.
     */
    private fun refreshContinueWith(): Action = action(
        block = {
            coroutineScope {
                RefreshContinueWith(this@ExtraViewModel)(this)
            }
        },
        onError = RefreshContinueWithError()::invoke
    )

    internal suspend fun getLastPublishedArticles(page: Int): PagedList<Article> {
        // No progress filter is given here, and the articles are ordered newest first.
        val result = getArticlesUseCase(
            order = Order.PublishedDesc,
            page = page,
            pageItemsCount = pageSize
        )
        return if (result.page != 0) {
            state.lastPublished.currentOrPrevious()?.addPage(result) ?: PagedList.empty()
        } else result
    }

    private fun getLastPublishedNextPage(): Action = action(
        block = {
            val current = state.lastPublished.currentOrPrevious()
            emit(LastPublishedLoading()::invoke)
            current ?: return@action
            val page = getLastPublishedArticles(current.page + 1)
            emit(LastPublishedLoaded(page)::invoke)
        },
        onError = { e ->
            emit(LastPublishedError(this, e)::invoke)
        }
    )

    /**
     * Returns true only when the list type matches its section, no page job for that section is
     * running, its data is loaded, and the last page has not been reached. In every other case,
     * including a still-loading section, it returns false.
     */
    private fun needNextPage(horizontalList: HorizontalList): Boolean {
        when (horizontalList) {
            is HorizontalList.All -> if (horizontalList.type == SectionType.Podcast) {
                val job = podcastJob
                if (job == null || job.isTerminated()) {
                    val podcast = state.podcast.dataOrNull()
                    if (podcast != null && !podcast.isCompleted) {
                        return true
                    }
                }
            }
            is HorizontalList.ContinueWith -> if (horizontalList.type == SectionType.Articles) {
                val job = continueWithJob
                if (job == null || job.isTerminated()) {
                    val continueWith = state.continueWith.dataOrNull()
                    if (continueWith != null && !continueWith.isCompleted) {
                        return true
                    }
                }
            }
            is HorizontalList.LastPublished -> if (horizontalList.type == SectionType.Articles) {
                val job = lastPublishedJob
                if (job == null || job.isTerminated()) {
                    val lastPublished = state.lastPublished.dataOrNull()
                    if (lastPublished != null && !lastPublished.isCompleted) {
                        return true
                    }
                }
            }
            else -> Unit
        }
        return false
    }

    private fun setSectionScrollPosition(horizontalList: HorizontalList, position: Int) {
        val paged = when (horizontalList) {
            is HorizontalList.All -> if (horizontalList.type == SectionType.Podcast) state.podcast.dataOrNull() else null
            is HorizontalList.ContinueWith -> if (horizontalList.type == SectionType.Articles) {
                state.continueWith.dataOrNull()
            } else null
            is HorizontalList.LastPublished -> if (horizontalList.type == SectionType.Articles) {
                state.lastPublished.dataOrNull()
            } else null
            else -> null
        }
        if (paged != null) {
            // The next page is requested once the visible index reaches the last loaded item: with
            // 10 items, index 9 gives 10 >= 10 and triggers the load.
            if (position + 1 >= paged.size && needNextPage(horizontalList)) {
                getNextPage(horizontalList)
            }
        }
    }

    /**
     * No needNextPage check is made here. RetryNextPage calls this directly, so a retry always
     * starts a fresh job and replaces the stored one.
     */
    private fun getNextPage(horizontalList: HorizontalList) {
        when (horizontalList) {
            is HorizontalList.All -> if (horizontalList.type is SectionType.Podcast) {
                podcastJob = viewModelScope.launchAction(getPodcastsNextPage())
            }
            is HorizontalList.ContinueWith -> if (horizontalList.type is SectionType.Articles) {
                continueWithJob = viewModelScope.launchAction(getContinueNextPage())
            }
            is HorizontalList.LastPublished -> if (horizontalList.type is SectionType.Articles) {
                lastPublishedJob = viewModelScope.launchAction(getLastPublishedNextPage())
            }
            else -> Unit
        }
    }

    /**
     * The screen view is logged first, then the Extra event is sent to every analytics provider.
     */
    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.Extra)
        logAnalyticsEventUseCase(
            AnalyticsEvent.ExtraViewed,
            arrayOf(EAnalyticsProvider.ALL)
        )
    }

    private suspend fun profile() {
        navigationManager.navigate(AppDirections.Profile.destination)
    }

    private suspend fun search() {
        navigationManager.navigate(AppDirections.Suggested.destination())
    }

    private suspend fun article(id: String) {
        navigationManager.navigate(AppDirections.Article.destination(id))
    }

    private suspend fun podcast(id: String) {
        navigationManager.navigate(AppDirections.Podcast.destination(id))
    }

    /**
     * The section's title and type pair, which may be null, and the preferences are passed
     * unchanged to the HorizontalList navigate extension.
     */
    private suspend fun horizontalList(horizontalList: HorizontalList, list: Pair<String, SectionType>?) {
        horizontalList.navigate(
            navigationManager,
            list,
            prefs
        )
    }

    /**
     * Every branch launches in viewModelScope, so work still pending is cancelled when the
     * ViewModel is cleared.
     */
    fun dispatch(action: ExtraAction) {
        when (action) {
            ExtraAction.GetSections -> if (sectionsJob.isTerminated()) {
                sectionsJob = viewModelScope.launchAction(getExtraSections())
            }
            // No job is kept for a refresh, so each dispatch starts a new one, even while an
            // earlier refresh is still running.
            ExtraAction.RefreshContinueWith -> viewModelScope.launchAction(refreshContinueWith())
            is ExtraAction.SetScrollPosition -> viewModelScope.launchSafe {
                // Running the check inside a coroutine lets it read the newest state and job
                // references, rather than those at the time of dispatch.
                setSectionScrollPosition(action.horizontalList, action.index)
            }
            is ExtraAction.RetryNextPage -> viewModelScope.launchSafe {
                getNextPage(action.horizontalList)
            }
            ExtraAction.ScreenViewed -> viewModelScope.launchSafe { logScreenViewed() }
            ExtraAction.Profile -> viewModelScope.launchSafe { profile() }
            ExtraAction.Search -> viewModelScope.launchSafe { search() }
            is ExtraAction.OpenArticle -> viewModelScope.launchSafe { article(action.id) }
            is ExtraAction.OpenHorizontalList -> viewModelScope.launchSafe {
                horizontalList(action.horizontalList, action.list)
            }
            is ExtraAction.OpenPodcast -> viewModelScope.launchSafe { podcast(action.id) }
        }
    }
}
