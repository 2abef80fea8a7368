/*
 * Drives a screen showing one series of abstracts, keeping everything it shows in a single
 * SeriesState behind stateFlow. Loading fetches the series detail first, then fetches the series'
 * books and the user at the same time, publishing each step as it completes. Two collectors on the
 * abstract-updates flow patch the loaded book list: one applies diffs across all books, the other
 * re-applies the update matching the abstract held in abstractUpdated. The UI calls dispatch,
 * which launches each action in viewModelScope.
 */
package it.jalbedex.app.core.series.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesDetailUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class SeriesViewModel @Inject constructor(
    private val getAbstractSeriesDetailUseCase: GetAbstractSeriesDetailUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val getAbstractUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
) : ViewModel() {

    /**
     * Read from the saved state key "id" on every access; the !! makes any read throw if the
     * screen was opened without that argument.
     */
    private val seriesIdArg: String
        get() = savedStateHandle.get<String>("id")!!

    private val state = MutableStateFlow(SeriesState())
    val stateFlow: StateFlow<SeriesState> = state

    private val mutableEventFlow = MutableSharedFlow<UIEvent<SeriesEvent>>(1)
    val eventFlow: SharedFlow<UIEvent<SeriesEvent>> = mutableEventFlow.asSharedFlow()

    init {
        // Loading starts as soon as the ViewModel is built, without waiting for the UI to ask.
        dispatch(SeriesAction.GetData)
        viewModelScope.launchSafe {
            // Each emission is compared with the list stored in lastAbstractUpdate. For example,
            // if the first emission is [A, B], an empty diff is applied and [A, B] is stored. A
            // later [A, B'] is then diffed against [A, B].
            getAbstractUpdatesUseCase()
                .map { last ->
                    getDiff(
                        lastUpdate = state.value.lastAbstractUpdate,
                        diff = {
                            AbstractUpdate.getDiff(state.value.lastAbstractUpdate, last)
                        },
                        emitLastUpdate = {
                            state.emit(state.value.copy(lastAbstractUpdate = last))
                        },
                    )
                }
                .collect {
                    // Does nothing while booksSeries holds no data, so updates that arrive before
                    // the books load are only recorded as the last update.
                    updateAbstract(it)
                }
        }
        viewModelScope.launchSafe {
            getAbstractUpdatesUseCase()
                .map { input ->
                    val abstractUpdated = state.value.abstractUpdated.dataOrNull()
                    // Emits null when abstractUpdated holds no data or no update matches its id,
                    // and filterNotNull drops those.
                    abstractUpdated?.let {
                        input.find { it.abstractId == abstractUpdated.id }
                    }
                }
                .filterNotNull()
                .collect {
                    updateAbstractList(it)
                }
        }
    }

    // No diff on the first emission; the new list is always stored as the last update.
    private suspend fun <T> getDiff(
        lastUpdate: List<T>,
        diff: () -> List<T>,
        emitLastUpdate: suspend () -> Unit,
    ): List<T> {
        return if (lastUpdate.isEmpty()) {
            emptyList()
        } else {
            diff()
        }.also {
            // Runs after diff() has read lastAbstractUpdate, so the diff is taken against the
            // previous emission rather than the one being stored.
            emitLastUpdate()
        }
    }

    private suspend fun updateAbstractList(abstractUpdate: AbstractUpdate) {
        // Each matching index is replaced with foa.applyUpdate(...). The mutable copy is taken
        // from the current state, so with duplicate ids a replacement made earlier in the loop is
        // kept.
        state.value.booksSeries.dataOrNull()?.forEachIndexed { index, foa ->
            if (foa.id == abstractUpdate.abstractId) {
                val foaListMutable = state.value.booksSeries.dataOrNull()?.toMutableList()
                foaListMutable?.set(index, foa.applyUpdate(abstractUpdate))
                foaListMutable?.let {
                    state.emit(
                        state.value.copy(
                            booksSeries = foaListMutable.toList().toData(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Every book is passed the whole update list, and applyUpdates decides which entries concern
     * it. Nothing is emitted when the books are not loaded.
     */
    private suspend fun updateAbstract(abstractUpdate: List<AbstractUpdate>) {
        state.value.booksSeries
            .dataOrNull()
            ?.map { it.applyUpdates(abstractUpdate) }
            ?.let {
                state.emit(
                    state.value.copy(
                        booksSeries = it.toData(),
                    ),
                )
            }
    }

    private fun getData(): Action = action(
        block = {
            coroutineScope {
                // Only data is reset to Loading here; booksSeries keeps its old value until the
                // series header has been published.
                state.emit(state.value.copy(data = LazyData.Loading()))

                // Must finish before the other two calls, because the book ids come from
                // series.abstracts.
                val series = withContext(Dispatchers.Default) {
                    getAbstractSeriesDetailUseCase(seriesIdArg)
                }

                val booksSeries = async {
                    getBooksSeries(
                        page = 0,
                        ids = series.abstracts.map {
                            it.id
                        },
                    )
                }
                // The user is fetched at the same time as the books; nullToError turns a missing
                // user into a failure.
                val user = async { getUserUseCase(Policy.LocalFirst).nullToError() }

                // Publishes the header as soon as the user is ready, with booksSeries set to
                // Loading, so the series can be shown before its books arrive.
                state.emit(
                    value = state.value.copy(
                        data = SeriesData(
                            series = series,
                            user = user.await(),
                        ).toData(),
                        booksSeries = LazyData.Loading(),
                    ),
                )

                // If the action fails, the onError block replaces data with the mapped error and
                // leaves booksSeries as it was.
                state.emit(
                    value = state.value.copy(
                        booksSeries = booksSeries.await().toData(),
                    ),
                )
            }
        },
        onError = {
            state.emit(
                value = state.value.copy(
                    data = it.toError(errorMapper = errorMapper),
                ),
            )
        },
    )

    /**
     * Requests one page sized to the id count, e.g. 5 ids give page 0 with pageItemsCount 5, so
     * the whole series comes back in a single call.
     */
    private suspend fun getBooksSeries(page: Int, ids: List<String> = emptyList()): List<Abstract> {
        return getAbstractsUseCase(
            order = Order.Discover,
            page = page,
            filters = null,
            pageItemsCount = ids.size,
            ids = ids,
        )
            .data
    }

    private suspend fun logScreenViewed() {
        logAnalyticsEventUseCase(AnalyticsEvent.SeriesViewed, arrayOf(EAnalyticsProvider.ALL))
    }

    /**
     * Each action runs in its own coroutine in viewModelScope. GetData goes through launchAction
     * with the error handling built into getData, and the others use launchSafe.
     */
    fun dispatch(action: SeriesAction) {
        when (action) {
            is SeriesAction.GetData -> viewModelScope.launchAction(getData())
            SeriesAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreenViewed()
            }

            SeriesAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }
            is SeriesAction.OpenAbstract -> viewModelScope.launchSafe {
                navigationManager.navigate(AppDirections.Abstract.destination(action.id))
            }

            SeriesAction.Subscription -> viewModelScope.launchSafe {
                freemiumNavigationManagerUseCase()
            }
        }
    }
}
