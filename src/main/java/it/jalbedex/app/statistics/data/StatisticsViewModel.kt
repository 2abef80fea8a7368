/*
 * Drives the statistics screen by turning each StatisticsAction passed to dispatch into a
 * coroutine in viewModelScope. Loading and refreshing go through action wrappers with error
 * handlers, while analytics, state toggles and navigation go through launchSafe. Screen state sits
 * in a MutableStateFlow that changes only through emit, which applies updates one at a time under
 * the injected mutex. One-off events go to a shared flow that replays the latest one. Loading
 * starts from init, and the loaders receive this view model itself.
 */
package it.jalbedex.app.statistics.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.statistics.GetStatisticsDetailUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Members marked internal, including emit, are visible across the module, unlike the private ones.
 */
class StatisticsViewModel @Inject constructor(
    internal val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    internal val getStatisticsDetailUseCase: GetStatisticsDetailUseCase,
    internal val searchSkillsInterestUseCase: SearchSkillsInterestUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    internal val getUserUseCase: GetUserUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(StatisticsState())
    val stateFlow = mutableStateFlow.asStateFlow()
    private val state: StatisticsState get() = stateFlow.value

    /**
     * With replay = 1, a collector that subscribes after an error was published still receives
     * that latest event.
     */
    private val mutableEventsFlow = MutableSharedFlow<UIEvent<StatisticsEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<StatisticsEvent>> = mutableEventsFlow

    init {
        // Runs once per instance at construction, so loading has already begun before the UI
        // collects stateFlow.
        dispatch(StatisticsAction.GetStatistics)
    }

    /**
     * The transform reads the current state and its result is published inside the lock, so
     * concurrent updates such as toggleInfo and a load error cannot both start from the same old
     * state and drop one change. Mutex is not reentrant, so calling emit from inside a transform
     * would suspend forever.
     */
    internal suspend fun emit(action: suspend (StatisticsState) -> StatisticsState) {
        mutex.withLock {
            mutableStateFlow.emit(action(stateFlow.value))
        }
    }

    private fun getStatistics() = action(
        block = {
            coroutineScope {
                // coroutineScope makes block wait for every child the loader starts, and a failing
                // child cancels the rest and is rethrown from block.
                loadStatistics(this@StatisticsViewModel)
            }
        },
        onError = { throwable ->
            emit { sectionsStatisticsUpdate(it, it.sections.toError(errorMapper, throwable)) }
            mutableEventsFlow.emit(StatisticsEvent.Error(errorMapper.map(throwable)).toUIEvent())
        }
    )

    private fun refreshStatistics() = action(
        block = {
            coroutineScope {
                // Errors here go to refreshStatisticsError instead of the load handler, and no
                // Error event is emitted from this class.
                refreshStatistics(this@StatisticsViewModel)
            }
        },
        onError = { refreshStatisticsError(it) }
    )

    private suspend fun logScreenViewed() {
        // The screen log runs first; if it throws, the profile event is not logged in that call.
        logScreenUseCase(Screen.Statistics)
        logAnalyticsEventUseCase(AnalyticsEvent.ProfileViewed, EAnalyticsProvider.ALL)
    }

    private suspend fun toggleInfo() {
        emit { state -> toggleInfoUpdate(state) }
    }

    private suspend fun showBottomSheet(statisticsType: StatisticsType) {
        emit { showBottomSheetUpdate(it, statisticsType) }
    }

    private suspend fun hideBottomSheet() {
        emit { hideBottomSheetState(it) }
    }

    private suspend fun openStatisticsFeedback(typeListSave: TypeListSave) {
        // The feedback list type travels to the destination in its encoded form.
        navigationManager.navigate(AppDirections.StatisticsFeedback.destination(typeListSave.encode()))
    }

    private suspend fun subscribe() {
        freemiumNavigationManagerUseCase()
    }

    private suspend fun profile() {
        navigationManager.navigate(AppDirections.Profile.destination)
    }

    private suspend fun search() {
        navigationManager.navigate(AppDirections.Suggested.destination())
    }

    private suspend fun openSkillDetail(categoryId: String) {
        navigationManager.navigate(AppDirections.Skill.destination(categoryId))
    }

    private suspend fun openSignUp() {
        navigationManager.navigate(AuthDirections.SignUpSocial.destination())
    }

    /**
     * Each call launches a separate coroutine and returns at once, so repeated GetStatistics or
     * RefreshStatistics calls can run in parallel; only their state writes are serialized by emit.
     */
    fun dispatch(action: StatisticsAction) {
        when (action) {
            StatisticsAction.GetStatistics -> launchAction(viewModelScope, getStatistics())
            StatisticsAction.ScreenViewed -> launchSafe(viewModelScope) { logScreenViewed() }
            StatisticsAction.ToggleInfo -> launchSafe(viewModelScope) { toggleInfo() }
            StatisticsAction.Subscribe -> launchSafe(viewModelScope) { subscribe() }
            StatisticsAction.Search -> launchSafe(viewModelScope) { search() }
            // Settings opens the Profile destination.
            StatisticsAction.Settings -> launchSafe(viewModelScope) { profile() }
            StatisticsAction.RefreshStatistics -> launchAction(viewModelScope, refreshStatistics())
            is StatisticsAction.ShowBottomSheet -> launchSafe(viewModelScope) {
                showBottomSheet(action.statisticsType)
            }
            StatisticsAction.HideBottomSheet -> launchSafe(viewModelScope) { hideBottomSheet() }
            is StatisticsAction.OpenStatisticsFeedback -> launchSafe(viewModelScope) {
                openStatisticsFeedback(action.typeListSave)
            }
            is StatisticsAction.OpenSkillDetail -> launchSafe(viewModelScope) {
                // The skillId from the action is passed on as the categoryId of the Skill
                // destination.
                openSkillDetail(action.skillId)
            }

            StatisticsAction.SignUp -> launchSafe(viewModelScope) { openSignUp() }
        }
    }
}
