/*
 * Keeps the state of the suggested screen in one state flow and changes it only through emit,
 * which applies each update under a mutex. When the view model is built, it loads the suggested
 * section, logs the screen and starts collecting abstract updates. The most searched list is
 * paged: getNextPage picks the page number from the current list, getData fetches that page, and
 * updateAbstractsWithPagedList either replaces the list or extends it. User input enters through
 * dispatch, which launches each action in viewModelScope, either as an action with an error
 * handler or as a navigation or analytics call.
 */
package it.syvatro.app.suggested.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedKeywordUseCase
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedMostSearchedUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The internal members are there for helpers such as MappedFlow, UpdateCollector and GetDataBlock,
 * which are handed this view model.
 */
class SuggestedViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    internal val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
    internal val getSuggestedKeywordUseCase: GetSuggestedKeywordUseCase,
    private val getSuggestedMostSearchedUseCase: GetSuggestedMostSearchedUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    internal val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
): ViewModel() {

    /**
     * Holds the latest most searched fetch, so getNextPage does not start a second page while one
     * is still running, and GetFirstPage can cancel it.
     */
    private var fetchJob: Job? = null
    private val mutableStateFlow = MutableStateFlow(SuggestedState())
    val stateFlow = mutableStateFlow.asStateFlow()
    /**
     * A snapshot of the current value that can change between two reads, so read-modify-write code
     * goes through emit.
     */
    internal val state get() = mutableStateFlow.value
    private val events = MutableSharedFlow<UIEvent<SuggestedEvent>>()
    val eventsFlow = events.asSharedFlow()
    /**
     * The number of items asked for per page, which updateAbstractsWithPagedList also uses to spot
     * an oversized page.
     */
    private val pageSize = 15
    /**
     * The lock makes reading state and writing its update one step, so two updates running at once
     * cannot drop each other's changes. Mutex is not reentrant, so an update block that calls emit
     * again would suspend forever.
     */
    internal suspend fun emit(update: suspend SuggestedState.() -> SuggestedState) = mutex.withLock {
        mutableStateFlow.emit(state.update())
    }

    init {
        // Loading starts as soon as the view model is built, and the state flow keeps the result
        // for collectors that arrive later.
        dispatch(SuggestedAction.GetSuggestedSection)
        viewModelScope.launchSafe { logScreenUseCase(Screen.Suggested) }
        viewModelScope.launchSafe {
            MappedFlow(getAbstractsUpdatesUseCase(), this@SuggestedViewModel)
                .collect(UpdateCollector(this@SuggestedViewModel))
        }
    }

    /**
     * Reuses the user already in state, current or previous, and only otherwise asks the use case
     * with a local-first policy. nullToError turns the nullable result into a non-null User.
     */
    internal suspend fun getUser(): User = state.user?.currentOrPrevious() ?: getUserUseCase(Policy.LocalFirst).nullToError()

    internal suspend inline fun <T> getDiff(
        lastUpdate: List<T>,
        diff: () -> List<T>,
        emitLastUpdate: suspend () -> Unit
    ): List<T> {
        // With no last update there is nothing to compare against, so diff is skipped and the
        // result is empty. emitLastUpdate still runs in both cases.
        val result = if (lastUpdate.isEmpty()) {
            emptyList()
        } else diff()

        emitLastUpdate()
        return result
    }

    internal suspend fun updateMostSearchedList(updates: List<AbstractUpdate>) {
        emit {
            // Applies the incoming updates to each loaded abstract, inside emit, so a page that
            // arrives meanwhile waits for the lock.
            val abstracts = abstractsMostSearched.currentOrPrevious()
                ?.map { it.applyUpdates(updates) }.nullToError()
            copy(abstractsMostSearched = abstracts.toData())
        }
    }

    private fun getSuggestedSection(): Action = action(
        {
            coroutineScope {
                // These calls run side by side. If any one fails, the whole section shows the
                // error.
                loadSuggestedSection(this)
            }
        },
        { emit { suggestedErrorState(this, it) } }
    )

    /**
     * The second block handles a failure of the first-page load by building the state with
     * mostSearchedPageFailed.
     */
    private fun getFirstPageMostSearched(): Action = action(
        {
            coroutineScope {
                loadFirstPageMostSearched()
            }
        },
        { emit { mostSearchedPageFailed(this, it) } }
    )

    private fun getNextPage(pagedList: PagedList<Abstract>? = null) {
        // setScrollPosition passes an explicit list. Otherwise the list in state, current or
        // previous, is used, and with no list at all nothing is fetched.
        val list = pagedList ?: state.abstractsMostSearched.currentOrPrevious()
        val page = list?.let {
            when {
                // An empty list means the first page never arrived, so the first page is loaded
                // instead of a next page.
                it.isEmpty() -> {
                    fetchJob = viewModelScope.launchAction(getFirstPageMostSearched())
                    return
                }
                // A completed list has no further pages to ask for.
                it.isCompleted -> return
                else -> it.page + 1
            }
        } ?: return
        // The check is true when there is no earlier job, or when that job is terminated and the
        // page is not zero. Example: the list is on page 2 and its fetch is still running, so
        // isTerminated is false and page 3 is not requested twice.
        if (fetchJob?.let { it.isTerminated() && page != 0 } != false) {
            fetchJob = viewModelScope.launchAction(getData(page))
        }
    }

    internal suspend fun getAbstractsMostSearched(page: Int): PagedList<Abstract> {
        return getSuggestedMostSearchedUseCase(page, pageSize)
    }

    // The first page, or an oversized one, replaces the list; any other page is appended to it.
    internal fun updateAbstractsWithPagedList(abstracts: PagedList<Abstract>): LazyData<PagedList<Abstract>> {
        // Example with pageSize 15: page 0 with 10 items, or page 4 with 20 items, replaces the
        // list, while page 3 with 15 items is added after the pages already in state.
        return if (abstracts.page == 0 || abstracts.size > pageSize) abstracts.toData()
        else state.abstractsMostSearched.map { it.addPage(abstracts) }.toDataOrError()
    }

    private fun getData(page: Int) = action(
        {
            coroutineScope {
                // GetDataBlock must finish before the page is fetched. If it fails, control goes
                // to the error block and no page is loaded.
                GetDataBlock(this@SuggestedViewModel)(this)
            }
            val abstractsPage = getAbstractsMostSearched(page)
            // SetMostSearchedState builds the state change for the new page, and emit applies it
            // under the mutex like any other update.
            emit(SetMostSearchedState(this, abstractsPage))
        },
        { emit(ErrorState(this, it)) }
    )

    private fun setScrollPosition(position: Int) {
        state.abstractsMostSearched.dataOrNull()?.also {
            // Asks for more when the last item is reached: with 15 items, position 14 gives 15 >=
            // 15. When dataOrNull gives null, nothing is asked for.
            if (position + 1 >= it.size) {
                getNextPage(it)
            }
        }
    }

    private suspend fun openHorizontalList(horizontalList: HorizontalList) {
        // Each listed variant maps to a destination, and any other variant gives null, so the call
        // returns without navigating.
        when (horizontalList) {
            is HorizontalList.Offline -> AppDirections.Offline.destination(horizontalList.page)
            is HorizontalList.All -> AppDirections.Section.destination(Section.All(horizontalList.type))
            is HorizontalList.Category -> AppDirections.Category.destination(horizontalList.categoryWithFeedback.category.id)
            is HorizontalList.Completed -> AppDirections.Section.destination(Section.Completed(horizontalList.type))
            is HorizontalList.ContinueWith -> AppDirections.Section.destination(Section.ContinueWith(horizontalList.type))
            is HorizontalList.Library -> AppDirections.Section.destination(Section.Library(horizontalList.type))
            is HorizontalList.MostViewed -> AppDirections.Section.destination(Section.MostViewed(horizontalList.type))
            is HorizontalList.Recommended -> AppDirections.Section.destination(Section.Recommended(horizontalList.type))
            is HorizontalList.Liked -> AppDirections.Section.destination(Section.Liked(horizontalList.type))
            else -> null
        }.also { if (it != null) navigationManager.navigate(it) }
    }

    private suspend fun close() { navigationManager.back() }

    private suspend fun onSearchClicked(textSearched: String?) {
        // The event is logged, only to the Firebase provider, before navigating.
        logAnalyticsEventUseCase(AnalyticsEvent.SuggestedKeywordsSearchPage, arrayOf(EAnalyticsProvider.FIREBASE))
        navigationManager.navigate(AppDirections.Search.destination(textSearched))
    }

    private suspend fun openAiChat() {
        navigationManager.navigate(AppDirections.AiChat.destination())
    }

    fun dispatch(action: SuggestedAction) {
        when(action) {
            is SuggestedAction.OnAbstractClicked -> viewModelScope.launchSafe { navigationManager.navigate(AppDirections.Abstract.destination(action.abstract.id)) }
            is SuggestedAction.OnSearchClicked -> viewModelScope.launchSafe { onSearchClicked(action.textSearched) }
            is SuggestedAction.OpenHorizontalList -> viewModelScope.launchSafe { openHorizontalList(action.horizontalList) }
            SuggestedAction.Close -> viewModelScope.launchSafe { close() }
            SuggestedAction.GetFirstPage -> {
                // Cancelling an active fetch first stops the older page load, so fetchJob tracks
                // only the new first-page load.
                if (fetchJob?.isActive == true) {
                    fetchJob?.cancel()
                    fetchJob = null
                }
                fetchJob = viewModelScope.launchAction(getFirstPageMostSearched())
            }
            // This job is not stored in fetchJob, so GetFirstPage and getNextPage neither wait for
            // it nor cancel it.
            SuggestedAction.GetSuggestedSection -> viewModelScope.launchAction(getSuggestedSection())
            SuggestedAction.OpenAiChat -> viewModelScope.launchSafe { openAiChat() }
            is SuggestedAction.SetScrollPosition -> viewModelScope.launchSafe { setScrollPosition(action.position) }
        }
    }
}
