/*
 * Backs a screen that lists the abstracts, articles or podcasts of one section, and keeps that
 * list in step with data changed elsewhere. The section is rebuilt from the navigation arguments
 * in saved state, and the constructor starts the summary load, the first page load and the
 * screen-view log. Every state change goes through emit, which runs a read-modify-write under the
 * mutex. Helper blocks such as GetPageBlock and the diff collectors receive this instance and work
 * through its internal members. Paging runs on a single fetchJob: GetFirstPage always restarts it,
 * while getNextPage only starts a job when none is running.
 */
package it.jalbedex.app.section.data

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.GetLikedAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.Section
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Hilt builds this ViewModel. The internal members are internal rather than private because the
 * helper types in this package are handed this instance and use them.
 */
@HiltViewModel
class SectionViewModel @Inject constructor(
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val getMostViewedAbstractsUseCase: GetMostViewedAbstractsUseCase,
    private val getSuggestedAbstractsUseCase: GeSuggestedAbstractsUseCase,
    private val getLibraryAbstractUseCase: GetLibraryAbstractUseCase,
    private val getLikedAbstractUseCase: GetLikedAbstractUseCase,
    private val getLibraryArticleUseCase: GetLibraryArticleUseCase,
    private val getArticlesUseCase: GetArticlesUseCase,
    private val searchPodcastUseCase: SearchPodcastUseCase,
    internal val getUserUseCase: GetUserUseCase,
    private val getSuggestedArticlesUseCase: GetSuggestedArticlesUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val getFollowedPodcastUseCase: GetFollowedPodcastUseCase,
    internal val getPodcastDetailUseCase: GetPodcastDetailUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val prefs: SharedPreferences,
    internal val errorMapper: ErrorMapper,
    private val podcastSectionEventManager: PodcastSectionEventManager,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager
) : ViewModel() {

    /**
     * Reads the current state without taking the mutex. A value read here can already be out of
     * date when a concurrent emit writes, so code that must read and write together belongs inside
     * an emit block.
     */
    internal val state get() = mutableStateFlow.value

    /**
     * Two uses: the number of items asked for on each paged request, and the threshold in the
     * update*WithPagedList helpers above which a result replaces the list instead of being
     * appended.
     */
    internal val pageSize = 10

    /**
     * Holds the running page fetch. GetFirstPage cancels and replaces it, and getNextPage only
     * starts a new fetch when it is null or finished, so two next-page loads cannot run together.
     */
    private var fetchJob: Job? = null

    val stateFlow: StateFlow<SectionState>
    private val mutableStateFlow: MutableStateFlow<SectionState>

    /**
     * With a replay of one, a collector that subscribes late still receives the most recent event.
     */
    private val events = MutableSharedFlow<UIEvent<SectionEvent>>(
        replay = 1,
    )

    val eventsFlow: SharedFlow<UIEvent<SectionEvent>> = events

    /**
     * The state flow must be assigned before the dispatch calls, because those branches read
     * state.section. getSection throws during construction if the arguments are missing.
     */
    init {

        mutableStateFlow = MutableStateFlow(
            SectionState(section = getSection())
        )

        stateFlow = mutableStateFlow.asStateFlow()

        // Each dispatch launches its own coroutine, so these three run concurrently and may finish
        // in any order.
        dispatch(SectionAction.GetData)
        dispatch(SectionAction.GetFirstPage)
        dispatch(SectionAction.ScreenViewed)

        // The update collectors below live as long as viewModelScope. Each wraps a use-case stream
        // in a diff flow and applies the results through this instance.
        viewModelScope.launchSafe {
            AbstractsDiffFlow(getAbstractsUpdatesUseCase(), this@SectionViewModel)
                .collect(AbstractsCollector(this@SectionViewModel))
        }

        viewModelScope.launchSafe {
            ArticlesDiffFlow(getArticlesUpdatesUseCase(), this@SectionViewModel)
                .collect(ArticlesCollector(this@SectionViewModel))
        }

        viewModelScope.launchSafe {
            // GetFirstPage cancels any fetch that is running, so a follow event restarts paging
            // from page 0.
            podcastSectionEventManager.actions.unwrapEvent("podcast_follow").onEach {
                // reload the list so the follow state is up to date
                dispatch(SectionAction.GetFirstPage)
            }.collect()
        }
    }

    /**
     * The mutex makes the read of the current value and the emit of the result one atomic step, so
     * concurrent updates cannot overwrite each other. The update lambda runs while the lock is
     * held. Because the kotlinx Mutex is not reentrant, calling emit from inside an update would
     * suspend forever.
     */
    internal suspend fun emit(update: suspend SectionState.() -> SectionState) {
        mutex.withLock {
            mutableStateFlow.emit(update(mutableStateFlow.value))
        }
    }

    /**
     * Applies each update to every loaded abstract first, then drops items that no longer belong
     * to the section. Example: in a Liked section, an update that changes an abstract's like to
     * anything other than Feedback.Like removes it from the list. In a Library section, an update
     * that sets library to false does the same. Other sections keep every item.
     */
    internal suspend fun updateAbstracts(abstractsUpdates: List<AbstractUpdate>) {
        emit {
            val updatedBooks = abstracts.map { abstracts ->
                abstracts.map { book ->
                    book.applyUpdates(abstractsUpdates)
                }.mapNotNull { book ->
                    if (section is Section.Library && !book.library) {
                        null
                    } else if (section is Section.Liked && book.like != Feedback.Like) {
                        null
                    } else {
                        book
                    }
                }
            }
            copy(abstracts = updatedBooks)
        }
    }

    /**
     * Unlike abstracts, articles are only updated and never filtered out, whatever the section.
     */
    internal suspend fun updateArticles(articleUpdates: List<ArticleUpdate>) {
        emit {
            val updatedArticles = articles.map { articles ->
                articles.map { article ->
                    article.applyUpdates(articleUpdates)
                }
            }
            copy(articles = updatedArticles)
        }
    }

    /**
     * Reads a one-shot list stored as JSON in preferences, decodes it, then removes the key. The
     * removal also runs when nothing was stored, so a second call returns null.
     */
    internal fun getAbstractList(): List<Abstract>? {
        return prefs.getString("json_list_abstracts", null)?.let {
            Json.decodeFromString(
                ListSerializer(
                    Abstract.serializer()
                ), it
            )
        }.also { prefs.edit().remove("json_list_abstracts").apply() }
    }

    /**
     * Works like getAbstractList, but for articles stored under their own key.
     */
    internal fun getArticlesList(): List<Article>? {
        return prefs.getString("json_list_articles", null)?.let {
            Json.decodeFromString(
                ListSerializer(
                    Article.serializer()
                ),
                it
            )
        }.also { prefs.edit().remove("json_list_articles").apply() }
    }

    /**
     * Both arguments must be present and the type must decode. If any of them is null, the !!
     * operators throw while the ViewModel is being built.
     */
    private fun getSection(): Section {
        val id = savedStateHandle.get<String>("id")!!
        val type = SectionType.decode(savedStateHandle.get<String>("section_type")!!)!!
        return Section.build(id, type)
    }

    /**
     * coroutineScope waits for every child the block launches. A failure in any child cancels the
     * others and reaches the error handler, which writes the mapped error into state through emit.
     */
    private fun getData(): Action = action({
        coroutineScope {
            SectionViewModelGetDataAction(this@SectionViewModel)(this)
        }
    }) { t ->
        emit(SectionViewModelGetDataError(t, this)::invoke)
    }

    /**
     * Loads one page for the current section. fetchJob holds the job that runs it.
     */
    private fun getPage(
        page: Int,
    ): Action = action({
        coroutineScope {
            // Lists handed over by the screen that opened this one are shown before any page is
            // fetched.
            GetPageBlock(this@SectionViewModel, page)()
        }
    }) { t ->
        // A failed first page is shown in place of the list, a later one beside the loaded items.
        emit(GetPageErrorBlock(page, t, this)::invoke)
    }

    /**
     * Maps the section to a query. Most sections request pageSize items for the given page.
     * MostViewed (limit 20) and Recommended (limit 15) ignore page and wrap their whole result as
     * a single page 0. Any other section, such as All, throws JalbeDexException.Unknown.
     */
    internal suspend fun getAbstracts(page: Int): PagedList<Abstract> {
        return when (val section = state.section) {
            is Section.ContinueWith -> {
                getAbstractsUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    progress = listOf(FilterProgress.Started),
                    order = Order.LastProgress
                )
            }

            is Section.MostViewed -> {
                val results = getMostViewedAbstractsUseCase(
                    limit = 20,
                )
                PagedList(results, 0, true)
            }

            is Section.Recommended -> {
                val results = getSuggestedAbstractsUseCase(
                    limit = 15,
                )
                PagedList(results, 0, true)
            }

            is Section.Category -> {
                getAbstractsUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    categories = listOf(state.section.id),
                    progress = emptyList(),
                    order = Order.Discover
                )
            }

            is Section.Library -> {
                getLibraryAbstractUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                )
            }

            is Section.Liked -> {
                getLikedAbstractUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    order = Order.Discover
                )
            }

            is Section.Completed -> {
                getAbstractsUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    progress = listOf(FilterProgress.Finished),
                    order = Order.LastProgress
                )
            }

            is Section.LastPublished -> {
                getAbstractsUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    categories = emptyList(),
                    progress = emptyList(),
                    order = Order.PublishedDesc
                )
            }

            else -> throw JalbeDexException.Unknown()
        }
    }

    /**
     * policy is only used by Library, which returns its whole list as page 0. MostViewed, Liked
     * and other sections not listed here throw. ContinueWith and Completed pass an empty text
     * explicitly, while the other branches rely on the use case defaults.
     */
    internal suspend fun getArticles(
        page: Int,
        policy: Policy,
    ): PagedList<Article> {
        return when (val section = state.section) {
            is Section.ContinueWith -> {
                getArticlesUseCase(
                    text = "",
                    page = page,
                    pageItemsCount = pageSize,
                    progress = listOf(FilterProgress.Started),
                    order = Order.LastProgress,
                    tags = emptyList(),
                    categories = emptyList(),
                )
            }

            is Section.Category -> {
                getArticlesUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    progress = emptyList(),
                    order = Order.Discover,
                    tags = emptyList(),
                    categories = listOf(state.section.id),
                )
            }

            is Section.Recommended -> {
                val results = getSuggestedArticlesUseCase(
                    limit = 15,
                )
                PagedList(results, 0, true)
            }

            is Section.LastPublished -> {
                getArticlesUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    progress = emptyList(),
                    order = Order.PublishedDesc,
                    tags = emptyList(),
                    categories = emptyList(),
                )
            }

            is Section.Completed -> {
                getArticlesUseCase(
                    text = "",
                    page = page,
                    pageItemsCount = pageSize,
                    progress = listOf(FilterProgress.Finished),
                    order = Order.LastProgress,
                    tags = emptyList(),
                    categories = emptyList(),
                )
            }

            is Section.All -> {
                getArticlesUseCase(
                    page = page,
                    pageItemsCount = pageSize,
                    order = Order.Discover
                )
            }

            is Section.Library -> {
                val results = getLibraryArticleUseCase(
                    policy = policy,
                )
                results.toPagedList(0, true)
            }

            else -> throw JalbeDexException.Unknown()
        }
    }

    /**
     * A page-0 result, or one with more than pageSize items, replaces the list. Any other result
     * is appended to the abstracts already in state. Example: page 2 with 10 items is added after
     * pages 0 and 1, while a new page 0 discards everything loaded before.
     */
    internal fun updateAbstractsWithPagedList(
        abstracts: PagedList<Abstract>
    ): LazyData<PagedList<Abstract>> {
        return if (abstracts.page == 0 || abstracts.size > pageSize) {
            abstracts.toData()
        } else {
            state.abstracts.map { oldBooks ->
                oldBooks.addPage(
                    other = abstracts
                )
            }.toDataOrError()
        }
    }

    /**
     * Follows the same replace-or-append rule as updateAbstractsWithPagedList, applied to
     * articles.
     */
    internal fun updateArticlesWithPagedList(
        articles: PagedList<Article>
    ): LazyData<PagedList<Article>> {
        return if (articles.page == 0 || articles.size > pageSize) {
            articles.toData()
        } else {
            state.articles.map { oldArticles ->
                oldArticles.addPage(
                    other = articles
                )
            }.toDataOrError()
        }
    }

    /**
     * Follows the same replace-or-append rule, applied to podcasts.
     */
    internal fun updatePodcastsWithPagedList(
        podcasts: PagedList<Podcast>
    ): LazyData<PagedList<Podcast>> {
        return if (podcasts.page == 0 || podcasts.size > pageSize) {
            podcasts.toData()
        } else {
            state.podcasts.map { oldPodcasts ->
                oldPodcasts.addPage(
                    other = podcasts
                )
            }.toDataOrError()
        }
    }

    /**
     * For any page after 0, merges the fetched page onto the podcasts already in state.
     * currentOrPrevious lets earlier pages be used even while the list is loading or failed. If no
     * earlier list exists, an empty list is returned instead of the new page alone.
     */
    internal suspend fun getPodcasts(
        page: Int
    ): PagedList<Podcast> {
        val podcasts = searchPodcastUseCase(
            page = page,
            pageSize = pageSize,
        ).run {
            if (this.page == 0) this
            else state.podcasts.currentOrPrevious()?.addPage(
                other = this
            ) ?: PagedList.empty()
        }
        return podcasts
    }

    /**
     * Uses the user already loaded in state. Only if that is missing does it fetch the user with a
     * local-first policy. All followed podcasts come back as one page 0.
     */
    internal suspend fun getFollowedPodcasts(): PagedList<Podcast> {
        val user = state.data.currentOrPrevious()?.user ?: getUserUseCase(
            policy = Policy.LocalFirst
        ).nullToError()
        val followedPodcasts = getFollowedPodcastUseCase(
            id = user.id.toString(),
        )
        return followedPodcasts.toPagedList(0, true)
    }

    /**
     * Asks for the next page once the visible position reaches the last loaded item. Example: with
     * 20 items, position 19 gives 19 + 1 >= 20, so GetNextPage is dispatched. Nothing happens
     * while the list holds no data.
     */
    private fun setScrollPosition(position: Int) {
        val list = when (state.section.type()) {
            is SectionType.Articles -> state.articles.dataOrNull()
            is SectionType.Abstracts -> state.abstracts.dataOrNull()
            is SectionType.Podcast -> state.podcasts.dataOrNull()
        }
        if (list != null) {
            if (position + 1 >= list.size) {
                dispatch(SectionAction.GetNextPage)
            }
        }
    }

    /**
     * Continues from the last list that held data, even when the current state is loading or
     * failed. A completed list stops paging. Example: if the last loaded page is 2 and the list is
     * not completed, page 3 is requested, but only when no fetch is running.
     */
    private fun getNextPage() {
        val pagedList: PagedList<*> = when (state.section.type()) {
            is SectionType.Articles -> state.articles.currentOrPrevious()
            is SectionType.Abstracts -> state.abstracts.currentOrPrevious()
            is SectionType.Podcast -> state.podcasts.currentOrPrevious()
        } ?: return
        if (pagedList.isCompleted) {
            return
        }
        val page = pagedList.page + 1
        if (fetchJob == null || (fetchJob.isTerminated() && page != 0)) {
            fetchJob = viewModelScope.launchAction(getPage(page = page))
        }
    }

    /**
     * Failures are written into state through withPodcastDetailError, using errorMapper.
     */
    private fun getPodcastDetail(id: String): Action = action({
        coroutineScope {
            GetPodcastDetailBlock(this@SectionViewModel, id)(this)
        }
    }) { t ->
        emit { withPodcastDetailError(t, errorMapper) }
    }

    private suspend fun podcast(id: String) {
        navigationManager.navigate(AppDirections.Podcast.destination(id))
    }

    /**
     * Logs the same event to every provider, whatever the section type.
     */
    private suspend fun logScreenViewed() {
        logAnalyticsEventUseCase(AnalyticsEvent.CategoryViewed, arrayOf(EAnalyticsProvider.ALL))
    }

    /**
     * The single entry point for UI actions. Every branch launches work in viewModelScope and
     * returns at once. Only page loads are tracked in fetchJob, so repeated GetData or
     * GetPodcastDetail actions can run side by side.
     */
    fun dispatch(action: SectionAction) {
        when (action) {
            is SectionAction.SetScrollPosition -> {
                viewModelScope.launchSafe {
                    setScrollPosition(action.position)
                }
            }

            SectionAction.Close -> {
                viewModelScope.launchSafe {
                    navigationManager.back()
                }
            }

            SectionAction.GetData -> {
                viewModelScope.launchAction(getData())
            }

            SectionAction.GetFirstPage -> {
                // Stopping an active fetch before restarting keeps an in-flight next page from
                // continuing against the list that is being reloaded from page 0.
                if (fetchJob != null && fetchJob!!.isActive) {
                    fetchJob!!.cancel()
                    fetchJob = null
                }
                fetchJob = viewModelScope.launchAction(
                    getPage(
                        page = 0,
                    )
                )
            }

            SectionAction.GetNextPage -> {
                // getNextPage is not suspending; it is launched so that, like the other branches,
                // it runs in viewModelScope.
                viewModelScope.launchSafe {
                    getNextPage()
                }
            }

            is SectionAction.OpenAbstract -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(AppDirections.Abstract.destination(action.id))
                }
            }

            is SectionAction.OpenArticle -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(AppDirections.Article.destination(action.id))
                }
            }

            SectionAction.ScreenViewed -> {
                viewModelScope.launchSafe {
                    logScreenViewed()
                }
            }

            is SectionAction.OpenPodcast -> {
                viewModelScope.launchSafe {
                    podcast(action.id)
                }
            }

            is SectionAction.GetPodcastDetail -> {
                viewModelScope.launchAction(getPodcastDetail(action.id))
            }

            SectionAction.GoToMain -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(AppDirections.Main.destination(false))
                }
            }

            SectionAction.DeleteSendOnDotsPodcastClickedAction -> {
                // Clears the flag in state through emit, under the same lock as every other
                // update.
                viewModelScope.launchSafe {
                    emit { copy(sendOnDotsPodcastClickedAction = false) }
                }
            }
        }
    }
}
