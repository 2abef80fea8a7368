/*
 * Holds the state of an interests screen: it loads categories and skills, tracks which likes the
 * user has toggled against the lists as first loaded, and saves those changes. All state sits in
 * one MutableStateFlow. Each list is kept twice: a source copy that serves as the baseline, and a
 * shown copy that toggles rewrite. After every toggle, the diff lists are recomputed by comparing
 * the shown copy with the source. A successful save turns the saved list into the new source. A
 * failed save writes an error into the save field and sends a one-shot event through a buffered
 * channel.
 */
package it.jalbedex.app.core.interests.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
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
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillsOrder

/**
 * The two load use cases are internal properties rather than private ones, so code in the same
 * module can reach them; every other dependency is private.
 */
internal class InterestsViewModel @Inject constructor(
    internal val getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase,
    internal val searchSkillsInterestUseCase: SearchSkillsInterestUseCase,
    private val setCategoriesFeedbackUseCase: SetCategoriesFeedbackUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val setSkillsInterestUseCase: SetSkillsInterestUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {

    /**
     * This is the only mutable holder of screen state, and every function below reads and writes
     * it. stateFlow exposes the same object as read-only, so collectors see each emit and update.
     */
    internal val _state = MutableStateFlow(InterestsState())
    val stateFlow: StateFlow<InterestsState> = _state

    /**
     * With a BUFFERED channel, sendError can queue events before a collector is attached. Because
     * receiveAsFlow delivers each event to a single collector, an error event is consumed once.
     */
    private val eventChannel = Channel<InterestsEvent>(Channel.BUFFERED)
    val events: Flow<InterestsEvent> = eventChannel.receiveAsFlow()

    /**
     * Both loads start as soon as the view model is created. Each goes through its own launch, so
     * they run independently and may finish in either order.
     */
    init {
        dispatch(InterestsAction.GetCategories)
        dispatch(InterestsAction.GetSkills)
    }

    /**
     * Both category fields are reset to Loading first. That reset is what lets the source check
     * below accept the result of this load.
     */
    private fun getCategories(): Action = action(
        block = {
            _state.emit(
                _state.value.copy(
                    categoriesSource = LazyData.Loading(),
                    categories = LazyData.Loading(),
                )
            )
            coroutineScope {
                // The source list is set only by the first load after Loading; later loads update
                // the shown list alone.
                getCategoriesWithFeedbacksUseCase().toData().let { categories ->
                    if (_state.value.categoriesSource is LazyData.Loading) {
                        _state.update { it.copy(categoriesSource = categories) }
                    }
                    _state.update { it.copy(categories = categories) }
                }
            }
        },
        onError = { throwable ->
            _state.emit(
                _state.value.copy(
                    categoriesSource = throwable.toError(errorMapper),
                    categories = throwable.toError(errorMapper),
                )
            )
        },
    )

    /**
     * This mirrors getCategories for skills and requests them in the Discover order.
     */
    private fun getSkills(): Action = action(
        block = {
            _state.emit(
                _state.value.copy(
                    skillsSource = LazyData.Loading(),
                    skills = LazyData.Loading(),
                )
            )
            coroutineScope {
                searchSkillsInterestUseCase(order = SkillsOrder.Discover).toData().let { skills ->
                    if (_state.value.skillsSource is LazyData.Loading) {
                        _state.update { it.copy(skillsSource = skills) }
                    }
                    _state.update { it.copy(skills = skills) }
                }
            }
        },
        onError = { throwable ->
            _state.emit(
                _state.value.copy(
                    skillsSource = throwable.toError(errorMapper),
                    skills = throwable.toError(errorMapper),
                )
            )
        },
    )

    // Categories whose like state differs from the one originally loaded.
    private fun getUpdatedFeedbacks(
        categoriesUpdated: LazyData<List<CategoryWithFeedback>>,
    ): List<CategoryWithFeedback> {
        // Compares by position, not by id, so this relies on the shown list and the source list
        // keeping the same order. Example: source [Like, Empty, Dislike] and shown [Empty, Like,
        // Dislike] give true, true, false, which returns the first two items. A source entry that
        // is Like counts when it is now not Like. An index that is missing from the source yields
        // null and is dropped.
        val categoriesSource = _state.value.categoriesSource
        return if (categoriesSource is LazyData.Data && categoriesUpdated is LazyData.Data) {
            categoriesUpdated.value.filterIndexed { index, categoryWithFeedback ->
                val feedback = categoriesSource.value.getOrNull(index)?.feedback
                if (feedback == Feedback.Dislike || feedback == Feedback.Empty) {
                    categoryWithFeedback.feedback is Feedback.Like
                } else if (feedback == Feedback.Like && categoryWithFeedback.feedback !is Feedback.Like) {
                    true
                } else {
                    false
                }
            }
        } else {
            // While either list is still Loading or holds an error, there are no diffs to report.
            listOf()
        }
    }

    // Skills whose like state differs from the one originally loaded.
    private fun getSkillsFeedbacks(
        skillsUpdated: LazyData<List<SkillWithFeedback>>,
    ): List<SkillWithFeedback> {
        val skillsSource = _state.value.skillsSource
        return if (skillsSource is LazyData.Data && skillsUpdated is LazyData.Data) {
            // Uses the same positional rule as getUpdatedFeedbacks, applied to skills.
            skillsUpdated.value.filterIndexed { index, skillWithFeedback ->
                val feedback = skillsSource.value.getOrNull(index)?.feedback
                if (feedback == Feedback.Dislike || feedback == Feedback.Empty) {
                    skillWithFeedback.feedback is Feedback.Like
                } else if (feedback == Feedback.Like && skillWithFeedback.feedback !is Feedback.Like) {
                    true
                } else {
                    false
                }
            }
        } else {
            listOf()
        }
    }

    private suspend fun toggleFeedback(
        categoryWithFeedback: CategoryWithFeedback,
    ) {
        // Flips only the category whose id matches. Like becomes Empty and anything else becomes
        // Like, so a toggle never produces Dislike.
        val categoriesUpdated = _state.value.categories.map { categories ->
            categories.map { category ->
                if (category.category.id == categoryWithFeedback.category.id) {
                    category.copy(
                        feedback = when (category.feedback) {
                            is Feedback.Like -> Feedback.Empty
                            else -> Feedback.Like
                        },
                    )
                } else {
                    category
                }
            }
        }
        // Diffs are rebuilt from the whole list against the source rather than patched. Toggling
        // the same item twice therefore returns it to matching the source and removes it from the
        // diffs.
        val categoriesFeedbacks = getUpdatedFeedbacks(categoriesUpdated)
        _state.emit(
            _state.value.copy(
                categories = categoriesUpdated,
                categoriesDiffs = categoriesFeedbacks,
            )
        )
    }

    /**
     * Works the same way as toggleFeedback, but on skills. The matching skill flips between Like
     * and Empty, and skillsDiffs is rebuilt against skillsSource.
     */
    private suspend fun toggleSkill(skillWithFeedback: SkillWithFeedback) {
        val skillsUpdated = _state.value.skills.map { skills ->
            skills.map { skill ->
                if (skill.skill.id == skillWithFeedback.skill.id) {
                    skill.copy(
                        feedback = when (skill.feedback) {
                            is Feedback.Like -> Feedback.Empty
                            else -> Feedback.Like
                        },
                    )
                } else {
                    skill
                }
            }
        }
        val skillsFeedbacks = getSkillsFeedbacks(skillsUpdated)
        _state.emit(
            _state.value.copy(
                skills = skillsUpdated,
                skillsDiffs = skillsFeedbacks,
            )
        )
    }

    /**
     * Sends only the changed categories, as (id, feedback) pairs taken from categoriesDiffs.
     */
    private suspend fun saveCategoriesFeedbacks() {
        _state.emit(_state.value.copy(save = LazyData.Loading()))
        // saved is read again inside the launch. After a successful save it becomes
        // categoriesSource, so later toggles are compared with what was stored.
        var saved = _state.value.categories
        // coroutineScope waits for the child to finish. A failure leaves the block before
        // save is reset, reaches launchCatch and ends in sendError.
        coroutineScope {
            launch {
                saved = _state.value.categories
                setCategoriesFeedbackUseCase(_state.value.categoriesDiffs.map { it.category.id to it.feedback })
            }
        }
        // Success leaves save as Empty rather than Data.
        _state.update { it.copy(save = LazyData.Empty, categoriesSource = saved) }
        // Recomputing diffs after the source has moved leaves them empty, unless categories
        // changed after the snapshot was taken. Toggles made during the save then stay pending.
        _state.update { it.copy(categoriesDiffs = getUpdatedFeedbacks(it.categories)) }
    }

    private suspend fun saveSkillsFeedbacks() {
        // Unlike the categories save, this one does not send diffs. It sends the ids of every
        // skill currently marked Like.
        _state.emit(_state.value.copy(save = LazyData.Loading()))
        var saved = _state.value.skills
        coroutineScope {
            launch {
                saved = _state.value.skills
                setSkillsInterestUseCase.invoke(
                    saved.dataOrNull().orEmpty().filter { it.feedback is Feedback.Like }.map { it.skill.id }
                )
            }
        }
        // As with categories, a successful save leaves save as Empty and makes the saved skills
        // the new baseline. skillsDiffs is then recomputed against that baseline.
        _state.update { it.copy(save = LazyData.Empty, skillsSource = saved) }
        _state.update { it.copy(skillsDiffs = getSkillsFeedbacks(it.skills)) }
    }

    private suspend fun sendError(throwable: Throwable) {
        // The error is recorded twice: as state in the save field, and as a SaveError event
        // carrying the mapped error.
        _state.emit(_state.value.copy(save = throwable.toError(errorMapper)))
        eventChannel.send(InterestsEvent.SaveError(errorMapper.map(throwable)))
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Interests)
    }

    /**
     * Each action starts its own coroutine in viewModelScope, so dispatch returns at once.
     * Concurrent actions can interleave their reads and writes of _state.
     */
    fun dispatch(action: InterestsAction) {
        when (action) {
            InterestsAction.GetCategories -> viewModelScope.launchAction(getCategories())
            InterestsAction.GetSkills -> viewModelScope.launchAction(getSkills())
            is InterestsAction.ToggleFeedback -> viewModelScope.launchSafe {
                toggleFeedback(action.categoryWithFeedback)
            }

            is InterestsAction.ToggleSkill -> viewModelScope.launchSafe {
                toggleSkill(action.skillWithFeedback)
            }

            is InterestsAction.SaveFeedbacks -> if (action.typeListSave is TypeListSave.Categories) {
                // Only TypeListSave.Categories selects the categories save; any other type falls
                // through to the skills save. Both routes pass failures to sendError.
                viewModelScope.launchCatch(
                    block = { saveCategoriesFeedbacks() },
                    onError = { sendError(it) },
                )
            } else {
                viewModelScope.launchCatch(
                    block = { saveSkillsFeedbacks() },
                    onError = { sendError(it) },
                )
            }

            // Close only navigates back and does not save pending diffs.
            InterestsAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            InterestsAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
        }
    }
}
