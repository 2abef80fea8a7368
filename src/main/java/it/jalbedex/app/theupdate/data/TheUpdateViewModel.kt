/*
 * Drives a screen that shows a paged list of updates and the signed-in user, with a bottom sheet
 * and opening of single updates. Every state change goes through emit, which holds the mutex, into
 * a StateFlow. One-off Read or Listen results go out on a separate replaying event flow. Callers
 * talk to it only through dispatch, which starts a coroutine for each action. Paging works as a
 * loop: scroll positions near the end dispatch NextPage. NextPage starts a load for the next page
 * only when no earlier load is still running, and the loaded page is merged by
 * updateWithPagedList.
 */
package it.jalbedex.app.theupdate.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.jalbedex.app.common.extension.isTerminated
import it.jalbedex.app.data.datasource.database.ext.handlePremiumContent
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
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.addPage
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TheUpdateViewModel @Inject constructor(
    internal val getTheUpdatesUseCase: GetTheUpdatesUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val navigationManager: NavigationManager,
    internal val errorMapper: ErrorMapper,
    private val getUserUseCase: GetUserUseCase,
    private val mutex: Mutex
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(TheUpdateState())
    val stateFlow = mutableStateFlow.asStateFlow()

    /**
     * replay = 1 keeps the latest event, so a collector that subscribes after the emit still
     * receives the Read or Listen result.
     */
    private val events = MutableSharedFlow<UIEvent<TheUpdateEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<TheUpdateEvent>> = events

    internal val state: TheUpdateState get() = mutableStateFlow.value
    /**
     * Holds the page load in flight. GetUpdates cancels it, and NextPage checks it so that two
     * page loads never run at once.
     */
    private var updatesJob: Job? = null

    /**
     * Used by updateWithPagedList to decide whether a page with a non-zero number is appended or
     * replaces the list.
     */
    internal val pageSize = 6

    /**
     * Both loads start at construction, so the first state already shows user and list loading
     * without any dispatch from the screen.
     */
    init {
        dispatch(TheUpdateAction.GetUser)
        dispatch(TheUpdateAction.GetUpdates)
    }

    /**
     * The lambda reads the current state inside the lock. Two concurrent updates are therefore
     * applied one after the other, and neither overwrites the other with a stale copy.
     */
    internal suspend fun emit(update: suspend (TheUpdateState) -> TheUpdateState) {
        mutex.withLock {
            mutableStateFlow.emit(update(state))
        }
    }

    private fun getUpdates(page: Int): Action = action({
        loadUpdates(page)
    }) { error ->
        emit { updatesError(it, page, error) }
    }

    // Later pages are appended to the list already loaded, otherwise the page replaces it
    internal fun updateWithPagedList(updates: PagedList<TheUpdate>): LazyData<PagedList<TheUpdate>> {
        // For example, page 1 with 6 items is appended to the loaded list. Page 1 with 7 items, or
        // any page 0, is returned as the whole list.
        if (updates.page != 0 && updates.size <= pageSize) {
            return state.updates.map { it.addPage(updates) }.toDataOrError()
        }
        return updates.toData()
    }

    private fun openUpdate(update: TheUpdate): Action = action({
        // The loading state is set before the fetch. The handlePremiumContent fallback emits a
        // content error on the event flow rather than into state.
        emit { openUpdateLoading(it) }
        val detail =
            handlePremiumContent({
                fetchOpenUpdateDetail(getTheUpdateDetailUseCase, update)
            }) {
                emitContentError(events)
            }
        // The choice rests only on soundUrl: an update without one opens for reading, and one with
        // a URL opens for listening.
        if (detail.soundUrl == null) {
            events.emit(TheUpdateEvent.Read(update.id).toUIEvent())
        } else {
            events.emit(TheUpdateEvent.Listen(update.id).toUIEvent())
        }
        // The reset runs only after the event is emitted. On failure the error branch below sets
        // the error state instead.
        emit { openUpdateResetState(it) }
    }) { error ->
        emit { openUpdateErrorState(it, error, errorMapper) }
    }

    private suspend fun retryDetail() {
        emit { retryDetailResetState(it) }
    }

    private fun setScrollPosition(position: Int) {
        val updates = state.updates.dataOrNull()
        // position is zero-based. With 12 items loaded, position 11 gives 11 + 1 >= 12 and asks
        // for the next page. Nothing happens while no list data is available.
        if (updates != null && position + 1 >= updates.size) {
            dispatch(TheUpdateAction.NextPage)
        }
    }

    /**
     * Logs the screen view and then one list-viewed event sent to every analytics provider.
     */
    private suspend fun logScreenViewed() {
        logScreenUseCase(Screen.TheUpdate)
        logAnalyticsEventUseCase(
            AnalyticsEvent.TheUpdateNewsListViewed,
            provider = arrayOf(EAnalyticsProvider.ALL)
        )
    }

    private suspend fun updateCurrentProgress(
        currentProgress: CurrentProgress,
        theUpdateId: String
    ) {
        // Items whose progress was ever completed are skipped, so a finished update keeps its
        // completed progress.
        state.updates.currentOrPrevious()?.data?.forEachIndexed { index, update ->
            if (update.id == theUpdateId && !update.currentProgress.everCompleted) {
                emit {
                    // The list is read again inside the lock, because it may have changed since
                    // the snapshot used by forEachIndexed. If that index no longer holds the same
                    // id, the state is returned unchanged.
                    val mutableTheUpdates = it.updates.currentOrPrevious()?.data?.toMutableList()
                    if (mutableTheUpdates != null && mutableTheUpdates.getOrNull(index)?.id == theUpdateId) {
                        mutableTheUpdates[index] = mutableTheUpdates[index].copy(currentProgress = currentProgress)
                        // this is the ViewModel itself, since the emit lambda has no receiver.
                        updateCurrentProgressState(it, mutableTheUpdates, this)
                    } else {
                        it
                    }
                }
            }
        }
    }

    private suspend fun showBottomTheUpdateSheet(update: TheUpdate) {
        emit { showBottomSheetState(it, update) }
    }

    private suspend fun profile() {
        navigationManager.navigate(AppDirections.Profile.destination)
    }

    private suspend fun search() {
        navigationManager.navigate(AppDirections.Suggested.destination())
    }

    private fun getUser(): Action = action({
        emit { userLoading(it) }
        getUserUseCase(Policy.LocalFirst)
            .nullToError().let { user ->
                emit { userLoaded(it, user) }
            }
    }) { error ->
        emit { userError(it, error) }
    }

    fun dispatch(action: TheUpdateAction) {
        when (action) {
            is TheUpdateAction.OpenUpdateDetail -> {
                viewModelScope.launchAction(openUpdate(action.update))
            }

            TheUpdateAction.GetUpdates -> {
                // A refresh cancels a running load, so an older page cannot land after the new
                // page 0.
                updatesJob?.let {
                    if (it.isActive) {
                        it.cancel()
                        updatesJob = null
                    }
                }
                // Always restarts from page 0.
                updatesJob = viewModelScope.launchAction(getUpdates(0))
            }

            TheUpdateAction.NextPage -> {
                val updates = state.updates.currentOrPrevious()
                updates?.let {
                    if (!it.isCompleted) {
                        val nextPage = it.page + 1
                        val job = updatesJob
                        // && binds tighter than ||, so the check reads: no job, or the job is
                        // terminated and nextPage is not 0. If page 0 is loaded and its job is
                        // done, page 1 starts. Scroll events that arrive while page 1 is still
                        // loading are ignored.
                        if (job == null || job.isTerminated() && nextPage != 0) {
                            updatesJob = viewModelScope.launchAction(getUpdates(nextPage))
                        }
                    }
                }
            }

            is TheUpdateAction.SetScrollPosition -> viewModelScope.launchSafe {
                setScrollPosition(action.position)
            }

            TheUpdateAction.RetryDetail -> viewModelScope.launchSafe {
                retryDetail()
            }

            TheUpdateAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreenViewed()
            }

            TheUpdateAction.Profile -> viewModelScope.launchSafe {
                profile()
            }

            TheUpdateAction.Search -> viewModelScope.launchSafe {
                search()
            }

            is TheUpdateAction.UpdateCurrentProgress -> viewModelScope.launchSafe {
                updateCurrentProgress(action.currentProgress, action.theUpdateId)
            }

            // This job is not stored, so repeated GetUser dispatches can overlap.
            TheUpdateAction.GetUser -> viewModelScope.launchAction(getUser())
        }
    }
}
