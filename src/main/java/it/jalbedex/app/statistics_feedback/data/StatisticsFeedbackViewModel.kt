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
    private val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    private val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
    private val searchSkillsInterestUseCase: SearchSkillsInterestUseCase,
    private val setCategoriesFeedbackUseCase: SetCategoriesFeedbackUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val setSkillsInterestUseCase: SetSkillsInterestUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val skillsFollowedEventManager: SkillsFollowedEventManager,
    private val mutex: Mutex,
    private val logScreenUseCase: LogScreenUseCase
) : ViewModel() {
    /**
     * Reads the latest value without taking the mutex, so it can be stale when read outside emit.
     */
    private val state: StatisticsFeedbackState
        get() = stateFlow.value

    private val _stateFlow: MutableStateFlow<StatisticsFeedbackState> = MutableStateFlow(
        StatisticsFeedbackState()
    )
    val stateFlow: StateFlow<StatisticsFeedbackState> = _stateFlow

    /**
     * With a buffered channel, send suspends only once the buffer is full. receiveAsFlow hands
     * each event to a single collector.
     */
    private val eventChannel = Channel<StatisticsFeedbackEvent>(Channel.BUFFERED)
    val events: Flow<StatisticsFeedbackEvent> = eventChannel.receiveAsFlow()

    /**
     * Throws if the "arg" entry is absent, so the screen must always be opened with it.
     */
    private fun idArg(): String = savedStateHandle["arg"]!!

    init {
        // Any value other than Skills, including one decode does not recognise, loads categories.
        when (TypeListSave.decode(idArg())) {
            TypeListSave.Skills -> dispatch(StatisticsFeedbackAction.GetSkills)
            else -> dispatch(StatisticsFeedbackAction.GetCategories)
        }
    }

    private suspend fun emit(newState: suspend StatisticsFeedbackState.() -> StatisticsFeedbackState) {
        mutex.withLock {
            // The lock serializes every read-modify-write of the state, so two concurrent updates
            // cannot both start from the same old value and lose one change. newState is applied
            // to the value read inside the lock.
            _stateFlow.emit(newState(state))
        }
    }

    private fun getCategories(): Action = action({
        // Both lists are reset before collection starts, so the diff baseline from a previous load
        // is not reused.
        emit {
            copy(
                categoriesSource = LazyData.Loading,
                categories = LazyData.Loading
            )
        }
        // coroutineScope does not return until the launched collection ends, so this action stays
        // active while the source keeps emitting. Failures reach the errorCategory handler below.
        coroutineScope {
            launch {
                getCategoriesWithFeedbacksUseCase(Unit)
                    .distinctUntilChanged()
                    .onEach {
                        // Only the visible list is marked as loading here; categoriesSource keeps
                        // its last data.
                        if (it.isLoading) emit { copy(categories = LazyData.Loading) }
                    }.onError {
                        emit { copy(categories = LazyData.Error(it)) }
                        eventChannel.send(StatisticsFeedbackEvent.CategoriesError(it))
                    }.filterNot { it.isLoading }.collect { categories ->
                        emit {
                            // The source copy is replaced together with the visible list, so later
                            // toggles are compared with the newest loaded values.
                            copy(
                                categories = categories.toList(),
                                categoriesSource = categories.toList()
                            )
                        }
                    }
            }
        }
    }) {
        emit { copy(errorCategory = it) }
    }

    private fun getSkills(): Action = action({
        coroutineScope {
            launch {
                skillsFollowedEventManager.flowIn.onEach {
                    searchSkillsInterestUseCase(Unit)
                }.collect()
            }

            launch {
                searchSkillsInterestUseCase(Unit)
                    .distinctUntilChanged()
                    .onEach {
                        // Unlike categories, a reload also clears skillsSource, so no diff
                        // baseline exists until data arrives.
                        if (it.isLoading) emit {
                            copy(
                                skillsSource = LazyData.Loading,
                                skills = LazyData.Loading,
                            )
                        }
                    }
                    .onError {
                        emit { copy(skills = LazyData.Error(it)) }
                        eventChannel.send(StatisticsFeedbackEvent.SkillsError(it))
                    }
                    .filterNot { it.isLoading }
                    .collect { skills ->
                        emit {
                            copy(
                                skills = skills.toList(),
                                skillsSource = skills.toList()
                            )
                        }
                    }


            }
        }
    }) {
        emit { copy(errorSkill = it) }
    }

    // Categories whose like state differs from the one loaded from the source.
    private fun getUpdatedFeedbacks(categoriesUpdated: LazyData<List<CategoryWithFeedback>>): List<CategoryWithFeedback> {
        val categoriesSource = state.categoriesSource
        return if (categoriesSource is LazyData.Data && categoriesUpdated is LazyData.Data)
            // Entries are matched by position, not id, so this relies on the edited list keeping
            // the order of categoriesSource. Entries past the end of the source are never
            // reported. For example, source [Like, Empty, Dislike] and updated [Empty, Like,
            // Dislike] give the first two entries.
            categoriesUpdated.value.filterIndexed { index, feedback ->
                val feedbackBefore = categoriesSource.value.getOrNull(index)?.feedback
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
            // Matching is by position, as for categories: skills must keep the order of
            // skillsSource.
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
        val toggled = state.categories.map { list ->
            list.map {
                // Like becomes Empty; any other value, including Dislike, becomes Like. Only the
                // entry with the same id changes.
                if (it.category.id == categoryWithFeedback.category.id) it.copy(
                    feedback = if (it.feedback is Feedback.Like) Feedback.Empty else Feedback.Like
                )
                else it
            }
        }
        // The diff is computed from the toggled list before it is stored, against the unchanged
        // source.
        val updatedFeedbacks = getUpdatedFeedbacks(toggled)
        emit {
            copy(
                categories = toggled,
                feedbacks = updatedFeedbacks
            )
        }
    }

    private suspend fun toggleSkill(skillWithFeedback: SkillWithFeedback) {
        val toggled = state.skills.map { list ->
            list.map {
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
                skillsFeedbacks = skillsFeedbacks
            )
        }
    }

    private suspend fun saveCategoriesFeedbacks() {
        emit {
            copy(
                savingCategories = true,
                errorSaveFeedbacks = null
            )
        }
        // If any request fails, coroutineScope cancels the others and rethrows. The analytics
        // event is then skipped and savingCategories stays true until sendError clears it.
        coroutineScope {
            // Only Like and a Dislike with a time send a request. An entry toggled back to Empty
            // is reported as changed but sends nothing here.
            state.feedbacks.map { categoryWithFeedback ->
                when (val feedback = categoryWithFeedback.feedback) {
                    is Feedback.Like -> async {
                        setCategoriesFeedbackUseCase(
                            SetCategoriesFeedbackUseCase.Param.SetFollowed(
                                categoryWithFeedback.category.id
                            )
                        )
                    }

                    is Feedback.Dislike -> {
                        if (feedback.time != null) async {
                            setCategoriesFeedbackUseCase(
                                SetCategoriesFeedbackUseCase.Param.SetIgnored(
                                    categoryWithFeedback.category.id,
                                    feedback.time
                                )
                            )
                        }
                        else null
                    }

                    else -> null
                }
            }.awaitAll()
            logAnalyticsEventUseCase(LogAnalyticsEventUseCase.Event.SaveInterests)
        }
        emit {
            copy(
                savingCategories = false
            )
        }
    }

    private suspend fun saveSkillsFeedbacks() {
        emit {
            copy(
                savingSkills = true,
                errorSaveFeedbacks = null
            )
        }
        // If any request fails, the others are cancelled and pushIn and the analytics event are
        // skipped. sendError then clears savingSkills.
        coroutineScope {
            state.skillsFeedbacks.map { categoryWithFeedback ->
                when (val feedback = categoryWithFeedback.feedback) {
                    is Feedback.Like -> async {
                        setSkillsInterestUseCase(
                            SetSkillsInterestUseCase.Param.SetFollowed(
                                categoryWithFeedback.skill.id
                            )
                        )
                    }

                    is Feedback.Dislike -> {
                        if (feedback.time != null) async {
                            setSkillsInterestUseCase(
                                SetSkillsInterestUseCase.Param.SetIgnored(
                                    categoryWithFeedback.skill.id,
                                    feedback.time
                                )
                            )
                        }
                        else null
                    }

                    else -> null
                }
            }.awaitAll()
            // Signals that followed skills changed. getSkills listens on flowIn and calls
            // searchSkillsInterestUseCase again when this arrives.
            skillsFollowedEventManager.pushIn()
            logAnalyticsEventUseCase(LogAnalyticsEventUseCase.Event.SaveInterests)
        }
        emit {
            copy(
                savingSkills = false
            )
        }
    }

    private suspend fun getArg() = emit { copy(arg = idArg()) }

    private suspend fun sendError(throwable: Throwable) {
        // Both saving flags are cleared, whichever save failed. The state keeps the raw throwable,
        // while the event carries the mapped JalbeDexException.
        emit {
            copy(
                errorSaveFeedbacks = throwable,
                savingSkills = false,
                savingCategories = false
            )
        }
        val jalbeDexException: JalbeDexException = errorMapper.map(throwable)

        eventChannel.send(StatisticsFeedbackEvent.SaveError(jalbeDexException))
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Interests)
    }

    fun dispatch(action: StatisticsFeedbackAction) {
        when (action) {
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

            StatisticsFeedbackAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }

            StatisticsFeedbackAction.ScreenViewed -> viewModelScope.launchSafe {
                logScreen()
            }

            StatisticsFeedbackAction.GetArg -> viewModelScope.launchSafe {
                getArg()
            }
        }
    }
}
