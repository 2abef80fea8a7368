/*
 * A view model for a category screen keeps a CategoryState in a StateFlow and sends one-shot UI
 * events through a SharedFlow. The UI sends CategoryAction values to dispatch, which starts each
 * one in its own coroutine on viewModelScope. On creation it asks for the category data and the
 * first pages, logs the screen view, and subscribes to abstract and feedback update streams that
 * patch the state. Every state write goes through emit, which runs under the injected mutex. All
 * three horizontal lists share one fetchJob, so only one page load runs at a time across them.
 */
package it.jalbedex.category.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoryWithFeedbackUseCase
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CategoryViewModel @Inject constructor(
    private val getAbstractsUseCase: GetAbstractsUseCase,
    internal val getUserUseCase: GetUserUseCase,
    internal val getCategoryWithFeedbackUseCase: GetCategoryWithFeedbackUseCase,
    private val getCategoriesFeedbacksUpdatesUseCase: GetCategoriesFeedbacksUpdatesUseCase,
    private val setCategoriesFeedbackUseCase: SetCategoriesFeedbackUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val savedStateHandle: SavedStateHandle,
    internal val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
) : ViewModel() {

    /**
     * Sent as pageItemsCount in every abstracts request. updateAbstractsWithPagedList also uses it
     * to tell an appendable page from a replacement.
     */
    internal val pageSize = 10

    /**
     * This one job covers the first-page load and next-page loads for all three lists. A fetch
     * still running for one list therefore blocks next-page requests for the others.
     */
    private var fetchJob: Job? = null

    private val mutableStateFlow = MutableStateFlow(CategoryState())
    val stateFlow: StateFlow<CategoryState> = mutableStateFlow.asStateFlow()
    /**
     * With replay = 1, a collector that subscribes late still gets the most recent event.
     */
    private val events = MutableSharedFlow<UIEvent<CategoryEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<CategoryEvent>> = events

    /**
     * These three dispatches each start their own coroutine and return at once, so the data load,
     * the first-page load and the analytics log run at the same time.
     */
    init {
        dispatch(CategoryAction.GetData)
        dispatch(CategoryAction.GetFirstPage)
        dispatch(CategoryAction.ScreenViewed)

        // Both subscriptions run in viewModelScope, so they keep patching state until the view
        // model is cleared.
        viewModelScope.launchSafe {
            AbstractsFlow(getAbstractsUpdatesUseCase(), this@CategoryViewModel)
                .collect(AbstractsCollector(this@CategoryViewModel))
        }

        viewModelScope.launchSafe {
            FeedbacksFlow(getCategoriesFeedbacksUpdatesUseCase(), this@CategoryViewModel)
                .collect(FeedbacksCollector(this@CategoryViewModel))
        }
    }

    /**
     * The current value is read, transformed and written under the mutex, so coroutines that write
     * at the same time do not lose each other's changes. The kotlinx Mutex is not reentrant, so
     * block must never call emit itself, or it will deadlock.
     */
    internal suspend fun emit(block: suspend CategoryState.() -> CategoryState) {
        mutex.withLock {
            val newState = mutableStateFlow.value.block()
            mutableStateFlow.emit(newState)
        }
    }

    /**
     * This is a snapshot read without the lock, so it can be out of date by the time it is used.
     */
    internal val state: CategoryState
        get() = mutableStateFlow.value

    /**
     * Each abstract in all three lists gets the updates applied. Any abstract for which
     * applyUpdates returns null is removed by mapNotNull.
     */
    internal suspend fun updateAbstracts(updates: List<AbstractUpdate>) {
        emit {
            val news = abstractsNews.map { abstracts ->
                abstracts.map { abstract ->
                    abstract.applyUpdates(updates)
                }.mapNotNull { it }
            }
            val mostPopular = abstractsMostPopular.map { abstracts ->
                abstracts.map { abstract ->
                    abstract.applyUpdates(updates)
                }.mapNotNull { it }
            }
            val all = abstractsAll.map { abstracts ->
                abstracts.map { abstract ->
                    abstract.applyUpdates(updates)
                }.mapNotNull { it }
            }
            copy(
                abstractsAll = all,
                abstractsMostPopular = mostPopular,
                abstractsNews = news
            )
        }
    }

    /**
     * The new data is built from a snapshot taken outside the lock. For each entry, the first
     * update whose categoryId matches the shown category's id replaces that category's feedback,
     * and entries with no match stay as they are.
     */
    internal suspend fun updateCategoryFeedbacks(updates: List<CategoryFeedback>) {
        val newData = state.data.map { categoryData ->
            val update =
                updates.firstOrNull { update ->
                    update.categoryId == categoryData.categoryWithFeedback?.category?.id
                }
            update?.let {
                categoryData.copy(
                    categoryWithFeedback = categoryData.categoryWithFeedback
                        ?.copy(feedback = update.feedback)
                )
            } ?: categoryData
        }
        emit { copy(data = newData) }
    }


    /**
     * Read from the saved state under the key "id" each time it is accessed. The !! throws a
     * NullPointerException if that key is missing.
     */
    internal val categoryId get() = savedStateHandle.get<String>("id")!!

    private fun getData(): Action = action(
        {
            coroutineScope {
                // Category and user are fetched side by side. A failure in either sets data to
                // Error.
                getDataEmitter(this)
            }
        },
        { t -> emit { errorState(this, t) } },
    )

    private fun getFirstPage(): Action = action(
        {
            // The three first pages load one after the other, and state is written once all three
            // succeed. A failure shows the first-page error in place of the lists.
            loadFirstPage()
        },
        { t ->
            emit { withFirstPageError(t, errorMapper) }
        }
    )

    private fun getData(page: Int, horizontalList: HorizontalList): Action = action(
        {
            // HorizontalList values that do not belong to this screen load the all list.
            loadPage(horizontalList, page)
        },
        { t -> emit { errorState(this, horizontalList, t) } },
    )

    /**
     * The three list queries differ only in their order: PublishedDesc for news, Discover for all
     * and Recommended for most popular. Each one filters by this category alone and asks for
     * pageSize items.
     */
    internal suspend fun getAbstractsNews(page: Int) = getAbstractsUseCase(
        categories = listOf(categoryId),
        order = Order.PublishedDesc,
        page = page,
        pageItemsCount = pageSize
    )

    internal suspend fun getAbstractsAll(page: Int) = getAbstractsUseCase(
        categories = listOf(categoryId),
        order = Order.Discover,
        page = page,
        pageItemsCount = pageSize
    )

    internal suspend fun getAbstractsMostPopular(page: Int) = getAbstractsUseCase(
        categories = listOf(categoryId),
        order = Order.Recommended,
        page = page,
        pageItemsCount = pageSize
    )

    // Appends a following page to the current list, a first page replaces it
    internal fun updateAbstractsWithPagedList(
        abstracts: PagedList<Abstract>,
        horizontalList: HorizontalList
    ): LazyData<PagedList<Abstract>> {
        // Page 0 always replaces the list. A later page with at most pageSize items is added onto
        // the matching list. For example, page 2 with 10 items is appended, while page 2 with 11
        // items replaces the list.
        return if (abstracts.page != 0 && abstracts.size <= pageSize) {
            when (horizontalList) {
                HorizontalList.CategoryAll ->
                    state.abstractsAll
                        .map { it.addPage(abstracts) }
                        .toDataOrError()
                HorizontalList.CategoryMostPopular ->
                    state.abstractsMostPopular
                        .map { it.addPage(abstracts) }
                        .toDataOrError()
                HorizontalList.CategoryNews ->
                    state.abstractsNews
                        .map { it.addPage(abstracts) }
                        .toDataOrError()
                else -> throw JalbeDexException.Unknown()
            }
        } else {
            abstracts.toData()
        }
    }

    /**
     * A list is only considered while it currently holds data. Reaching the last item starts the
     * next page: with 10 items, position 9 gives 9 + 1 >= 10.
     */
    private fun setScrollPosition(horizontalList: HorizontalList, position: Int) {
        val list = when (horizontalList) {
            is HorizontalList.CategoryNews -> state.abstractsNews.dataOrNull()
            is HorizontalList.CategoryMostPopular -> state.abstractsMostPopular.dataOrNull()
            is HorizontalList.CategoryAll -> state.abstractsAll.dataOrNull()
            else -> null
        }

        list?.apply {
            if (position + 1 >= list.size) getNextPage(horizontalList, this)
        }
    }

    private fun getNextPage(
        horizontalList: HorizontalList,
        pagedList: PagedList<Abstract>? = null
    ) {
        // setScrollPosition passes the list it already resolved. A direct GetNextPage looks the
        // list up with currentOrPrevious instead.
        val list = pagedList ?: when (horizontalList) {
            is HorizontalList.CategoryNews -> state.abstractsNews.currentOrPrevious()
            is HorizontalList.CategoryMostPopular -> state.abstractsMostPopular.currentOrPrevious()
            is HorizontalList.CategoryAll -> state.abstractsAll.currentOrPrevious()
            else -> null
        }

        // An empty list triggers a full first-page reload of all three lists instead of a next
        // page.
        if (list != null && list.isEmpty()) {
            dispatch(CategoryAction.GetFirstPage)
        } else if (list != null && !list.isCompleted) {
            val nextPage = list.page + 1
            // A new fetch starts only if none has ever run or the last one reports isTerminated. A
            // request made while a fetch is running is dropped, not queued.
            if (fetchJob == null || (fetchJob?.isTerminated() == true && nextPage != 0)) {
                fetchJob = viewModelScope.launchAction(getData(nextPage, horizontalList))
            }
        }
    }

    /**
     * The analytics event is logged only when a like is set on a category not already liked.
     * This action does not touch state.data.
     */
    private fun setCategoryFeedback(feedback: Feedback): Action =
        action(
            {
                val currentFeedback =
                    state.data.currentOrPrevious()?.categoryWithFeedback?.feedback
                // This is read before the use case call, so the analytics check compares against
                // the feedback that was in place before this change.
                val notLiked = currentFeedback != Feedback.Like
                // When no category is loaded, the action ends here without calling the use case or
                // sending any event.
                val id =
                    state.data.currentOrPrevious()?.categoryWithFeedback?.category?.id ?: return@action
                setCategoriesFeedbackUseCase(id, feedback)
                if (notLiked && feedback == Feedback.Like) logAnalyticsEventUseCase(
                    AnalyticsEvent.CategoryLiked,
                    arrayOf(EAnalyticsProvider.ALL)
                )
                events.emit(CategoryEvent.CategoryFeedbackUpdated(feedback).toUIEvent())
            },
            { t ->
                val error = errorMapper.map(t)
                events.emit(CategoryEvent.CategoryFeedbackError(error).toUIEvent())
            }
        )

    /**
     * Logged once, from init.
     */
    private suspend fun logScreenViewed() {
        logAnalyticsEventUseCase(AnalyticsEvent.CategoryViewed, arrayOf(EAnalyticsProvider.ALL))
    }

    /**
     * This returns at once. Each action runs in its own coroutine, so actions dispatched one after
     * another are not guaranteed to finish in that order.
     */
    fun dispatch(action: CategoryAction) {
        when (action) {
            CategoryAction.GetData -> viewModelScope.launchAction(getData())
            CategoryAction.GetFirstPage -> {
                // An active fetch is cancelled so that an in-flight page request does not run
                // alongside the first-page reload.
                if (fetchJob?.isActive == true) {
                    fetchJob?.cancel()
                    fetchJob = null
                }
                fetchJob = viewModelScope.launchAction(getFirstPage())
            }
            is CategoryAction.GetNextPage -> viewModelScope.launchSafe {
                getNextPage(action.horizontalList)
            }
            is CategoryAction.SetScrollPosition -> viewModelScope.launchSafe {
                setScrollPosition(action.horizontalList, action.position)
            }
            CategoryAction.ScreenViewed -> viewModelScope.launchSafe { logScreenViewed() }
            // The back navigation is left to navigationManager; no state is changed here.
            CategoryAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is CategoryAction.OpenAbstract -> viewModelScope.launchSafe {
                // Opens the abstract screen for the given id.
                navigationManager.navigate(
                    AppDirections.Abstract.destination(action.id)
                )
            }
            is CategoryAction.SetCategoryFeedback ->
                viewModelScope.launchAction(setCategoryFeedback(action.feedback))
            is CategoryAction.OpenAllBooks -> viewModelScope.launchSafe {
                // This opens the category list screen for the id and title carried by the action,
                // not for this screen's categoryId.
                navigationManager.navigate(
                    AppDirections.CategoryList.destination(
                        categoryId = action.idCategory,
                        titleCategory = action.titleCategory
                    )
                )
            }
        }
    }
}
