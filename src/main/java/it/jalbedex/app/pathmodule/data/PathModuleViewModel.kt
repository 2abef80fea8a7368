/*
 * Holds the state of a screen that shows two paged lists for one path and module, books as
 * Abstract items and episodes as Article items, plus the user and an article in data. Every input
 * comes through dispatch, which launches the matching private handler in viewModelScope. Handlers
 * change state only through emit, which applies a transform to the latest state under the injected
 * mutex. At creation the first page of both lists is requested, and update streams are collected
 * that patch items already on screen. Next-page loads for both lists share one job slot, so at
 * most one of them runs at a time.
 */
package it.jalbedex.app.pathmodule.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.path.GetBooksOthersUseCase
import it.jalbedex.app.domain.usecase.path.GetEpisodesOthersUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class PathModuleViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val getBooksOthersUseCase: GetBooksOthersUseCase,
    private val getEpisodesOthersUseCase: GetEpisodesOthersUseCase,
) : ViewModel() {

    /**
     * Slot for the latest next-page job of either list; a new one starts only when this is null or
     * terminated, so scrolling both lists cannot run two page loads at once.
     */
    private var pathsJob: Job? = null

    private val mutableStateFlow: MutableStateFlow<PathModuleState> =
        MutableStateFlow(
            PathModuleState()
        )
    val stateFlow: StateFlow<PathModuleState> = mutableStateFlow.asStateFlow()

    /**
     * With replay of 1, a collector that subscribes late still receives the last event emitted.
     */
    private val mutableEventFlow: MutableSharedFlow<UIEvent<PathModuleEvent>> =
        MutableSharedFlow(
            replay = 1
        )
    val eventFlow: SharedFlow<UIEvent<PathModuleEvent>> = mutableEventFlow.asSharedFlow()

    /**
     * Used both as the page size sent to each use case and as the limit below which a non-first
     * page is appended rather than replacing the list.
     */
    private val sectionPageSize = 10

    /**
     * Reads the current value without the lock, so a value read here can be replaced by another
     * emit before a later write.
     */
    private val state: PathModuleState
        get() = mutableStateFlow.value

    /**
     * Both ids are read at each load, not at construction, and the !! throws if the "id" or
     * "idModule" key is absent.
     */
    private fun idPath(): String = savedStateHandle.get<String>("id")!!
    private fun idModule(): String = savedStateHandle.get<String>("idModule")!!


    /**
     * The first load is dispatched before the update streams start, and their filters read state
     * at each batch, so abstract updates that arrive before books are loaded find no match and are
     * dropped.
     */
    init {
        dispatch(PathModuleAction.GetBooksEpisodesModule)

        viewModelScope.launchSafe {
            getAbstractsUpdatesUseCase()
                .map { updates ->
                    // keep only the updates that concern the books currently shown
                    updates.filter { update ->
                        state.booksPath.dataOrNull()?.data?.any { it.id == update.abstractId } == true
                    }
                }
                .collect { updateAbstract(it) }
        }

        // The article id is read at each batch; filterNotNull drops batches that hold no update
        // for the shown article.
        viewModelScope.launchSafe {
            getArticlesUpdatesUseCase()
                .map { updates ->
                    // pick the update of the article currently shown, if any
                    updates.firstOrNull { it.articleId == state.data.dataOrNull()?.article?.id }
                }
                .filterNotNull()
                .collect { updateArticle(it) }
        }
    }

    //region Implementation
    private suspend fun updateAbstract(updates: List<AbstractUpdate>) {
        // The books are updated under the lock, so a page loaded meanwhile is kept.
        emit { copy(booksPath = booksPath.map { list -> list.map { it.applyUpdates(updates) } }) }
    }

    /**
     * The new data is built from state read before emit takes the lock, unlike updateAbstract,
     * which transforms inside emit.
     */
    private suspend fun updateArticle(update: ArticleUpdate) {
        val data = state.data.map { data ->
            data.copy(
                article = data.article.applyUpdate(update)
            )
        }
        emit { copy(data = data) }
    }

    /**
     * Inside coroutineScope a failure of any of the three async calls cancels the others and
     * reaches the error block, so books, episodes and user succeed or fail together as firstPage.
     */
    private fun getBooksEpisodesModule(): Action = action({
        coroutineScope {
            emit {
                // A list that already has data goes to loading through toLoading on its existing
                // value, while any other state starts a fresh Loading.
                when (booksPath) {
                    is LazyData.Data -> copy(booksPath = booksPath.toLoading(), firstPage = LazyData.Loading())
                    else -> copy(booksPath = LazyData.Loading(), firstPage = LazyData.Loading())
                }
            }
            emit {
                when (episodesPath) {
                    is LazyData.Data -> copy(episodesPath = episodesPath.toLoading())
                    else -> copy(episodesPath = LazyData.Loading())
                }
            }

            // All three requests run concurrently; page 0 makes getBooksOthers and
            // getEpisodesOthers return the result unchanged.
            val booksPath = async { getBooksOthers(0, idPath(), idModule()) }
            val episodesPath = async { getEpisodesOthers(0, idPath(), idModule()) }
            val user = async { getUserUseCase(Policy.LocalFirst).nullToError() }

            val books = booksPath.await()
            val episodes = episodesPath.await()

            // The user is awaited inside the transform, which runs while the mutex is held.
            emit {
                copy(
                    booksPath = updateBooksWithPagedList(books),
                    episodesPath = updateEpisodesWithPagedList(episodes),
                    firstPage = LazyData.unit(),
                    user = user.await().toData(),
                )
            }
        }
    }, {
        // The first page fails as a whole.
        emit { copy(firstPage = LazyData.Error(errorMapper.map(it))) }
    })

    /**
     * A non-first page of at most 10 items is appended to the current books; anything else
     * replaces the list. For example page 0 replaces, page 2 with 10 items is appended, and page 2
     * holding 25 items is put in as a whole.
     */
    private fun updateBooksWithPagedList(books: PagedList<Abstract>): LazyData<PagedList<Abstract>> =
        if (books.page != 0 && books.size <= sectionPageSize) state.booksPath.map {
            it.addPage(books)
        }.toDataOrError() else books.toData()

    private fun updateEpisodesWithPagedList(episodes: PagedList<Article>): LazyData<PagedList<Article>> =
        if (episodes.page != 0 && episodes.size <= sectionPageSize) state.episodesPath.map {
            it.addPage(episodes)
        }.toDataOrError() else episodes.toData()

    /**
     * Reloads page 0 of both lists without showing loading and without reloading the user; the
     * empty error block leaves the state as it was on failure.
     */
    private fun refreshBooksEpisodesModule(): Action = action({
        coroutineScope {
            val booksPath = async { getBooksOthers(0, idPath(), idModule()) }
            val episodesPath = async { getEpisodesOthers(0, idPath(), idModule()) }

            val books = booksPath.await()
            val episodes = episodesPath.await()

            emit {
                copy(
                    booksPath = updateBooksWithPagedList(books),
                    episodesPath = updateEpisodesWithPagedList(episodes),
                )
            }
        }
    }, { })

    /**
     * For page 0 the result is returned as is; for a later page it is merged onto the current or
     * previous books, giving an empty list when there is nothing to merge onto or when addPage
     * returns null.
     */
    private suspend fun getBooksOthers(
        page: Int,
        idPath: String,
        idModule: String,
    ): PagedList<Abstract> = getBooksOthersUseCase(
        Order.Discover,
        page,
        sectionPageSize,
        idPath,
        idModule,
    ).run {
        val data = state.booksPath.currentOrPrevious()

        when {
            this.page == 0 -> this
            data == null -> PagedList.empty()
            else -> data.addPage(this) ?: PagedList.empty()
        }
    }

    /**
     * Calls the use case directly rather than getBooksOthers, so merging happens only in
     * updateBooksWithPagedList; on failure the error is mapped by errorMapper into booksPath.
     */
    private fun getBooksOthersNextPage(
        page: Int,
        idPath: String,
        idModule: String
    ): Action = action({
        emit { copy(booksPath = booksPath.toLoading()) }
        getBooksOthersUseCase(
            Order.Discover,
            page,
            sectionPageSize,
            idPath,
            idModule,
        ).let {
            emit { copy(booksPath = updateBooksWithPagedList(it)) }
        }
    }, {
        emit { copy(booksPath = booksPath.toError(errorMapper, it)) }
    })

    /**
     * Same rules as getBooksOthers, applied to episodes.
     */
    private suspend fun getEpisodesOthers(
        page: Int,
        idPath: String,
        idModule: String,
    ): PagedList<Article> = getEpisodesOthersUseCase(
        Order.Discover,
        page,
        sectionPageSize,
        idPath,
        idModule,
    ).run {
        val data = state.episodesPath.currentOrPrevious()

        when {
            this.page == 0 -> this
            data == null -> PagedList.empty()
            else -> data.addPage(this) ?: PagedList.empty()
        }
    }

    /**
     * Same flow as getBooksOthersNextPage, applied to episodes.
     */
    private fun getEpisodesOthersNextPage(
        page: Int,
        idPath: String,
        idModule: String
    ): Action = action({
        emit { copy(episodesPath = episodesPath.toLoading()) }
        getEpisodesOthersUseCase(
            Order.Discover,
            page,
            sectionPageSize,
            idPath,
            idModule,
        ).let {
            emit { copy(episodesPath = updateEpisodesWithPagedList(it)) }
        }
    }, {
        emit { copy(episodesPath = episodesPath.toError(errorMapper, it)) }
    })

    /**
     * Loads the next page once the reported position reaches the last loaded item: with 10 books,
     * position 9 gives 9 + 1 >= 10 and requests data.page + 1. Nothing happens while the list is
     * not in a data state, is completed, or a page job is running.
     */
    private fun setScrollBooksPosition(position: Int) {
        val data = state.booksPath.dataOrNull()
        val job = pathsJob
        if ((job == null || job.isTerminated()) && data != null && position + 1 >= data.size && !data.isCompleted) {
            pathsJob = viewModelScope.launchAction(getBooksOthersNextPage(data.page + 1, idPath(), idModule()))
        }
    }

    /**
     * Uses currentOrPrevious so a retry still works after a failed page; the page check only
     * excludes a data.page of -1.
     */
    private fun retryBooksNextPage() {
        val data = state.booksPath.currentOrPrevious() ?: return
        if (data.isCompleted) return

        val page = data.page + 1
        val job = pathsJob
        if ((job == null || job.isTerminated()) && page != 0) {
            pathsJob = viewModelScope.launchAction(getBooksOthersNextPage(page = page, idPath(), idModule()))
        }
    }

    /**
     * Same trigger rule as setScrollBooksPosition, applied to episodes.
     */
    private fun setScrollEpisodesPosition(position: Int) {
        val data = state.episodesPath.dataOrNull()
        val job = pathsJob
        if ((job == null || job.isTerminated()) && data != null && position + 1 >= data.size && !data.isCompleted) {
            pathsJob = viewModelScope.launchAction(getEpisodesOthersNextPage(data.page + 1, idPath(), idModule()))
        }
    }

    /**
     * Same retry rule as retryBooksNextPage, applied to episodes.
     */
    private fun retryEpisodesNextPage() {
        val data = state.episodesPath.currentOrPrevious() ?: return
        if (data.isCompleted) return

        val page = data.page + 1
        val job = pathsJob
        if ((job == null || job.isTerminated()) && page != 0) {
            pathsJob = viewModelScope.launchAction(getEpisodesOthersNextPage(page = page, idPath(), idModule()))
        }
    }

    /**
     * The transform runs on the latest value while the mutex is held, so concurrent emits are
     * applied one after another. A transform must not call emit itself, since the coroutines Mutex
     * is not reentrant and the call would wait forever.
     */
    private suspend fun emit(update: suspend PathModuleState.() -> PathModuleState) {
        mutex.withLock { mutableStateFlow.emit(mutableStateFlow.value.update()) }
    }

    /**
     * Navigates back through the navigation manager.
     */
    private suspend fun close() {
        navigationManager.back()
    }

    /**
     * Opens the abstract with the given id.
     */
    private suspend fun abstract(id: String) {
        navigationManager.navigate(
            AppDirections.Abstract.destination(id)
        )
    }

    /**
     * Opens the article with the given id.
     */
    private suspend fun article(id: String) {
        navigationManager.navigate(AppDirections.Article.destination(id))
    }

    /**
     * Logs a view of Screen.Path.
     */
    private suspend fun screenViewed() = logScreenUseCase(Screen.Path)
    //endregion

    fun dispatch(action: PathModuleAction) {
        // Each action runs in its own coroutine, so scroll and retry handlers read state when they
        // run, not when dispatched. The first load and refresh are not limited by pathsJob and can
        // overlap.
        when (action) {
            PathModuleAction.Close -> viewModelScope.launchSafe { close() }
            is PathModuleAction.OpenAbstract -> viewModelScope.launchSafe { abstract(action.id) }
            PathModuleAction.GetBooksEpisodesModule -> viewModelScope.launchAction(getBooksEpisodesModule())
            PathModuleAction.RefreshBooksEpisodesModule -> viewModelScope.launchAction(refreshBooksEpisodesModule())
            PathModuleAction.ScreenViewed -> viewModelScope.launchSafe { screenViewed() }
            is PathModuleAction.SetScrollBooksPosition -> viewModelScope.launchSafe { setScrollBooksPosition(action.position) }
            is PathModuleAction.SetScrollEpisodesPosition -> viewModelScope.launchSafe { setScrollEpisodesPosition(action.position) }
            PathModuleAction.BooksNextPage -> viewModelScope.launchSafe { retryBooksNextPage() }
            PathModuleAction.EpisodesNextPage -> viewModelScope.launchSafe { retryEpisodesNextPage() }
            is PathModuleAction.OpenArticle -> viewModelScope.launchSafe { article(action.id) }
        }
    }
}
