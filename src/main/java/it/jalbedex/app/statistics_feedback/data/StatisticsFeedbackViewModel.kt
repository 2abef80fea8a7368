/*
 * Runs a screen where the user likes or clears categories or skills and then saves the choices.
 * Every intent enters through dispatch, which launches one coroutine in viewModelScope per action.
 * The init block decodes the saved "arg" to choose whether skills or categories load first. Every
 * state change goes through emit, which applies an update lambda to the current state under the
 * mutex and publishes the result on stateFlow. Toggles rebuild the list and recompute its diff
 * against the source list, while failed saves are recorded in the state and also sent as a
 * one-shot event on events.
 */
package it.jalbedex.app.statistics_feedback.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchCatch
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.statistics.data.TypeListSave
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StatisticsFeedbackViewModel @Inject constructor(
    internal val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    internal val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
    internal val searchSkillsInterestUseCase: SearchSkillsInterestUseCase,
    internal val setCategoriesFeedbackUseCase: SetCategoriesFeedbackUseCase,
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    internal val setSkillsInterestUseCase: SetSkillsInterestUseCase,
    private val savedStateHandle: SavedStateHandle,
    internal val errorMapper: ErrorMapper,
    internal val navigationManager: NavigationManager,
    internal val skillsFollowedEventManager: SkillsFollowedEventManager,
    private val mutex: Mutex,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {
    /**
     * Snapshot of stateFlow.value. A read made outside emit is not held under the mutex, so a
     * concurrent emit can replace the state right after it.
     */
    internal val state: StatisticsFeedbackState
        get() = stateFlow.value

    private val _stateFlow: MutableStateFlow<StatisticsFeedbackState> = MutableStateFlow(
        StatisticsFeedbackState()
    )
    val stateFlow: StateFlow<StatisticsFeedbackState> = _stateFlow

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills.
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<StatisticsFeedbackEvent>(Channel.BUFFERED)
    val events: Flow<StatisticsFeedbackEvent> = eventChannel.receiveAsFlow()

    /**
     * Precondition: the "arg" key must be set. The !! throws when it is absent, and because init
     * calls this, construction fails without it.
     */
    private fun idArg(): String = savedStateHandle["arg"]!!

    init {
        // Only a decoded Skills starts the skills load. Every other decoded value falls back to
        // loading categories.
        when (TypeListSave.decode(idArg())) {
            TypeListSave.Skills -> dispatch(StatisticsFeedbackAction.GetSkills)
            else -> dispatch(StatisticsFeedbackAction.GetCategories)
        }
    }

    /**
     * The lambda runs with the current state as receiver inside withLock, so concurrent emits
     * apply one after another and none overwrites another's result. Only work done inside the
     * lambda is covered by the lock.
     */
    internal suspend fun emit(newState: suspend StatisticsFeedbackState.() -> StatisticsFeedbackState) {
        mutex.withLock {
            _stateFlow.emit(newState(state))
        }
    }

    private fun getCategories(): Action = action({
        // The loading state is emitted before collectCategories starts. The trailing lambda emits
        // categoriesErrorUpdate with the value passed to it.
        emit { categoriesLoadingUpdate() }
        collectCategories()
    }) {
        emit { categoriesErrorUpdate(it, this@StatisticsFeedbackViewModel) }
    }

    private fun getSkills(): Action = action({
        // Because of coroutineScope, coroutines that loadSkills starts on this scope finish before
        // the block returns. A failure in any of them cancels its siblings and is rethrown here.
        coroutineScope {
            loadSkills(this)
        }
    }) {
        emit { skillsErrorState(this, it) }
    }

    // Categories whose like state differs from the one loaded from the source.
    private fun getUpdatedFeedbacks(categoriesUpdated: LazyData<List<CategoryWithFeedback>>): List<CategoryWithFeedback> {
        val categoriesSource = state.categoriesSource
        return if (categoriesSource is LazyData.Data && categoriesUpdated is LazyData.Data)
            // Items are matched by list position, not by id. An index missing from the source
            // yields null and is left out. Example: source [Like, Dislike, Empty] and updated
            // [Empty, Like, Empty] keep indexes 0 and 1 but not 2.
            categoriesUpdated.value.filterIndexed { index, feedback ->
                val feedbackBefore = categoriesSource.value.getOrNull(index)?.feedback
                // Only two changes are kept: from Dislike or Empty to Like, and from Like to
                // anything else. Dislike staying Dislike, or Empty staying Empty, is dropped.
                when {
                    feedbackBefore == null -> {
                        false
                    }

                    feedbackBefore == Feedback.Dislike ||
                        feedbackBefore == Feedback.Empty -> {
                        feedback.feedback is Feedback.Like
                    }

                    feedbackBefore == Feedback.Like &&
                        feedback.feedback !is Feedback.Like -> true

                    else -> false
                }
            }
        else emptyList()
    }

    // Skills whose like state differs from the one loaded from the source.
    private fun getSkillsFeedbacks(skillsUpdated: LazyData<List<SkillWithFeedback>>): List<SkillWithFeedback> {
        val skillsSource = state.skillsSource
        return if (skillsSource is LazyData.Data && skillsUpdated is LazyData.Data)
            // Same positional comparison as getUpdatedFeedbacks, applied to state.skillsSource.
            // With source [Empty] and updated [Like], the single skill is kept.
            skillsUpdated.value.filterIndexed { index, feedback ->
                val feedbackBefore = skillsSource.value.getOrNull(index)?.feedback
                when {
                    feedbackBefore == null -> {
                        false
                    }

                    feedbackBefore == Feedback.Dislike ||
                        feedbackBefore == Feedback.Empty -> {
                        feedback.feedback is Feedback.Like
                    }

                    feedbackBefore == Feedback.Like &&
                        feedback.feedback !is Feedback.Like -> true

                    else -> false
                }
            }
        else emptyList()
    }

    private suspend fun toggleFeedback(categoryWithFeedback: CategoryWithFeedback) {
        // Only the entry whose category id matches is changed. Like becomes Empty, and Empty or
        // Dislike becomes Like, so a toggle never produces Dislike.
        val toggled = state.categories.map { list ->
            list.map {
                if (it.category.id == categoryWithFeedback.category.id) it.copy(
                    feedback = if (it.feedback is Feedback.Like) Feedback.Empty else Feedback.Like
                )
                else it
            }
        }
        // The diff is computed from the toggled list and the stored source, not from the previous
        // categoriesDiffs, so toggling an item twice removes it from the diff again.
        val updatedFeedbacks = getUpdatedFeedbacks(toggled)
        emit {
            copy(
                categories = toggled,
                categoriesDiffs = updatedFeedbacks
            )
        }
    }

    private suspend fun toggleSkill(skillWithFeedback: SkillWithFeedback) {
        val toggled = state.skills.map { list ->
            list.map {
                // Matches by skill id with the same Like and Empty cycle as toggleFeedback. The
                // diff below is rebuilt from scratch on every toggle.
                if (it.skill.id == skillWithFeedback.skill.id) it.copy(
                    feedback = if (it.feedback is Feedback.Like) Feedback.Empty else Feedback.Like
                )
                else it
            }
        }
        val skillsFeedbacks = getSkillsFeedbacks(toggled)
        emit {
            copy(
                skills = toggled,
                skillsDiffs = skillsFeedbacks
            )
        }
    }

    private suspend fun saveCategoriesFeedbacks() {
        // Both save paths wrap their work between skillsLoading and skillsCleared. If the save
        // throws, skillsCleared is never reached.
        emit { skillsLoading(this) }
        // If saving throws, the analytics event and back navigation are skipped and sendError
        // stores the failure as the save status.
        saveCategoriesAndGoBack()
        emit { skillsCleared(this) }
    }

    private suspend fun saveSkillsFeedbacks() {
        emit { skillsLoading(this) }
        // The followed skills are updated through skillsFollowedEventManager before going back.
        commitSkillsFeedbacks()
        emit { skillsCleared(this) }
    }

    /**
     * Copies the navigation argument into the state. It throws when "arg" is missing, just as
     * idArg does.
     */
    private suspend fun getArg() = emit { copy(arg = idArg()) }

    private suspend fun sendError(throwable: Throwable) {
        // The save status keeps the mapped failure, whichever save failed, and the event carries the
        // mapped JalbeDexException too.
        emit { sendErrorState(this, throwable) }
        // The state update above runs before the event is sent, so a collector reacting to
        // SaveError already finds the failure in stateFlow.
        val jalbeDexException: JalbeDexException = errorMapper.map(throwable)

        eventChannel.send(StatisticsFeedbackEvent.SaveError(jalbeDexException))
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Interests)
    }

    fun dispatch(action: StatisticsFeedbackAction) {
        when (action) {
            // The two loads go through launchAction and the actions built by action. The toggles,
            // Close, ScreenViewed and GetArg use launchSafe.
            StatisticsFeedbackAction.GetCategories -> viewModelScope.launchAction(getCategories())
            StatisticsFeedbackAction.GetSkills -> viewModelScope.launchAction(getSkills())
            is StatisticsFeedbackAction.ToggleFeedback -> viewModelScope.launchSafe {
                toggleFeedback(action.categoryWithFeedback)
            }

            is StatisticsFeedbackAction.ToggleSkill -> viewModelScope.launchSafe {
                toggleSkill(action.skillWithFeedback)
            }

            is StatisticsFeedbackAction.SaveFeedbacks ->
                if (action.typeListSave is TypeListSave.Categories) viewModelScope.launchCatch({
                    saveCategoriesFeedbacks()
                }) {
                    sendError(it)
                }
                else viewModelScope.launchCatch({
                    saveSkillsFeedbacks()
                }) {
                    sendError(it)
                }

            // Goes back without saving, so any toggled but unsaved changes remain only in this
            // state.
            StatisticsFeedbackAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }

            StatisticsFeedbackAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreen()
            }

            // Reads "arg" again on demand, which lets the UI get it from stateFlow.
            StatisticsFeedbackAction.GetArg -> viewModelScope.launchSafe {
                getArg()
            }
        }
    }
}
