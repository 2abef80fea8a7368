/*
 * Drives a step-by-step onboarding flow: on creation it loads categories and skills, clears any
 * stored onboarding selections, and then turns dispatched actions into state changes, stored
 * selections and navigation. All screen state lives in one OnboardingState inside a
 * MutableStateFlow, and every write goes through emit, which takes the injected mutex. Toggle
 * actions flip isSelected on one item. Next saves the current step's selections by deleting and
 * then saving them, advances stepIndex and sends a Navigate event on a replaying shared flow. When
 * the last step is passed, it hands off to NavigationManager instead. Back steps the index down,
 * and Skip clears the current step's selections before running the same path as Next.
 */
package it.jalbedex.app.onboarding.data

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedGuestAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingAbstractsUseCase
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingCategoriesUseCase
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingSkillsUseCase
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingAbstractsUseCase
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingCategoriesUseCase
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingSkillsUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsPreviewUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetLocalContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.skill.SkillItem
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AuthDirections
import it.jalbedex.app.onboarding.ui.OnBoardingDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OnBoardingViewModel
@Inject
constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getSkillsPreviewUseCase: SearchSkillsPreviewUseCase,
    private val getRecommendedGuestAbstractsUseCase: GetRecommendedGuestAbstractsUseCase,
    private val getLocalContentLanguageUseCase: GetLocalContentLanguageUseCase,
    private val saveOnBoardingCategoriesUseCase: SaveOnBoardingCategoriesUseCase,
    private val saveOnBoardingSkillsUseCase: SaveOnBoardingSkillsUseCase,
    private val saveOnBoardingAbstractsUseCase: SaveOnBoardingAbstractsUseCase,
    private val deleteOnBoardingCategoriesUseCase: DeleteOnBoardingCategoriesUseCase,
    private val deleteOnBoardingSkillsUseCase: DeleteOnBoardingSkillsUseCase,
    private val deleteOnBoardingAbstractsUseCase: DeleteOnBoardingAbstractsUseCase,
    private val setEmailMarketingUseCase: SetEmailMarketingUseCase,
    internal val errorMapper: ErrorMapper,
    private val prefs: SharedPreferences,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {
    // This is the single state holder that the UI observes through stateFlow. The private state
    // getter only reads it, so every change must go through emit to be published.
    private val mutableStateFlow = MutableStateFlow(OnboardingState())
    val stateFlow: StateFlow<OnboardingState> = mutableStateFlow.asStateFlow()

    private val state
        get() = mutableStateFlow.value

    private val stepMutex = Mutex()

    // With replay = 1, the most recent navigation event is delivered again to a collector that
    // subscribes after it was sent. Each event is wrapped with toUIEvent before it is emitted.
    private val mutableEventSharedFlow = MutableSharedFlow<UIEvent<OnboardingEvent>>(replay = 1)
    val eventFlow: SharedFlow<UIEvent<OnboardingEvent>> = mutableEventSharedFlow.asSharedFlow()

    // Both loads and the reset below are launched as separate coroutines, so nothing orders the
    // deletes against the fetches.
    init {
        dispatch(OnBoardingAction.GetCategories)
        dispatch(OnBoardingAction.GetSkills)

        // The stored category, abstract and skill selections are deleted, so a new view model does
        // not start from selections saved by an earlier run.
        viewModelScope.launchSafe {
            // reset data
            deleteOnBoardingCategoriesUseCase()
            deleteOnBoardingAbstractsUseCase()
            deleteOnBoardingSkillsUseCase()
        }
    }

    // The lambda is applied to the value read inside the lock. Two emits from different coroutines
    // therefore apply their changes one after another.
    private suspend fun emit(onLoading: suspend OnboardingState.() -> OnboardingState) {
        mutex.withLock {
            mutableStateFlow.emit(mutableStateFlow.value.onLoading())
        }
    }

    // The first block sets categories to loading, fetches them for the local content language and
    // stores them all unselected. If it fails, the second block keeps the current categories value
    // but turns it into an error built by errorMapper.
    private fun getCategories(): Action = action({
        emit { copy(categories = categories.toLoading()) }
        val language = getLocalContentLanguageUseCase()
        val list = getCategoriesUseCase(language)
        emit { copy(categories = LazyData.Data(list.map { CategoryItem(isSelected = false, category = it) })) }
    }) { error ->
        emit { copy(categories = categories.toError(errorMapper.map(error))) }
    }

    private suspend fun toggleCategory(category: CategoryItem) {
        // The item is matched by category id, and the isSelected of the passed item is ignored.
        // For example, with ids 1 and 2 both unselected, toggling id 2 gives [false, true], and
        // toggling it again gives [false, false].
        val data = state.categories.map {
            it.map { categoryItem ->
                if (categoryItem.category.id == category.category.id) {
                    categoryItem.copy(isSelected = !categoryItem.isSelected)
                } else {
                    categoryItem
                }
            }
        }
        emit { copy(categories = data) }
    }

    // This follows the same loading, fetch and error path as getCategories, but for skills, and
    // each item starts unselected.
    private fun getSkills(): Action = action({
        emit { copy(skills = skills.toLoading()) }
        val language = getLocalContentLanguageUseCase()
        val list = getSkillsPreviewUseCase(language)
        emit { copy(skills = LazyData.Data(list.map { SkillItem(isSelected = false, skill = it) })) }
    }) { error ->
        emit { copy(skills = skills.toError(errorMapper.map(error))) }
    }

    private suspend fun toggleSkill(skill: SkillItem) {
        val data = state.skills.map {
            it.map { skillItem ->
                if (skillItem.skill.id == skill.skill.id) {
                    skillItem.copy(isSelected = !skillItem.isSelected)
                } else {
                    skillItem
                }
            }
        }
        emit { copy(skills = data) }
    }

    private fun getAbstracts(): Action = action({
        emit { copy(abstracts = abstracts.toLoading()) }
        // Only the selected category ids are sent. If currentOrPrevious returns null, an empty
        // list is sent instead.
        val categories = state.categories.currentOrPrevious()
            ?.filter { it.isSelected }
            ?.map { it.category.id }
            .orEmpty()

        // Skill ids are strings, and only those that parse as Int are kept. For example, "12"
        // becomes 12, while "abc" is dropped without an error.
        val skills = state.skills.currentOrPrevious()
            ?.filter { it.isSelected }
            ?.mapNotNull { it.skill.id.toIntOrNull() }
            .orEmpty()

        val language = getLocalContentLanguageUseCase()
        val list = getRecommendedGuestAbstractsUseCase(
            language,
            categories,
            skills,
            50,
        )
        // Each fetch replaces the abstracts list, so selections made on an earlier abstracts list
        // are lost.
        emit { copy(abstracts = LazyData.Data(list.map { AbstractItem(isSelected = false, abstract = it) })) }
    }) { error ->
        emit { copy(abstracts = abstracts.toError(errorMapper.map(error))) }
    }

    private suspend fun toggleAbstracts(abstract: AbstractItem) {
        val data = state.abstracts.map {
            it.map { abstractItem ->
                if (abstractItem.abstract.id == abstract.abstract.id) {
                    abstractItem.copy(isSelected = !abstractItem.isSelected)
                } else {
                    abstractItem
                }
            }
        }
        emit { copy(abstracts = data) }
    }

    // The choice depends on stepIndex. Indexes 0 to 2 deselect every item of one list and delete
    // the stored set for it, and any other index falls straight through to next.
    private suspend fun skip() {
        when (state.stepIndex) {
            0 -> {
                val data = state.categories.map {
                    it.map { categoryItem ->
                        categoryItem.copy(isSelected = false)
                    }
                }
                emit { copy(categories = data) }
                deleteOnBoardingCategoriesUseCase()
            }

            1 -> {
                val data = state.skills.map {
                    it.map { skillItem ->
                        skillItem.copy(isSelected = false)
                    }
                }
                emit { copy(skills = data) }
                deleteOnBoardingSkillsUseCase()
            }

            2 -> {
                val data = state.abstracts.map {
                    it.map { abstractItem ->
                        abstractItem.copy(isSelected = false)
                    }
                }
                emit { copy(abstracts = data) }
                deleteOnBoardingAbstractsUseCase()
            }
        }
        // Because the current step's items were just deselected, next saves an empty list for that
        // step and then advances.
        next()
    }

    private suspend fun next() {
        // The target step is worked out from the index before any change. The when below acts on
        // the step being left.
        val step = state.stepIndex + 1
        when (state.stepIndex) {
            0 -> {
                // delete and save categories
                val categories =
                    state.categories.currentOrPrevious()?.filter { it.isSelected }?.map { it.category.id }
                        .orEmpty()

                // The stored set is deleted and then saved, so it is replaced rather than added
                // to. The same pattern is used for skills and abstracts.
                deleteOnBoardingCategoriesUseCase()
                saveOnBoardingCategoriesUseCase(categories)
            }

            1 -> {
                // delete and save skills
                val skills =
                    state.skills.currentOrPrevious()?.filter { it.isSelected }?.map { it.skill.id }
                        .orEmpty()

                deleteOnBoardingSkillsUseCase()
                saveOnBoardingSkillsUseCase(skills)
            }

            2 -> {
                // delete and save abstracts
                val abstracts =
                    state.abstracts.currentOrPrevious()?.filter { it.isSelected }?.map { it.abstract.id }
                        .orEmpty()

                deleteOnBoardingAbstractsUseCase()
                saveOnBoardingAbstractsUseCase(abstracts)
            }

            3 -> {
                // The marketing call is wrapped in catchToNullSuspend, and its result is not used.
                catchToNullSuspend {
                    setEmailMarketingUseCase(state.emailMarketing)
                }
            }
        }

        // For example, if steps has 4 entries and stepIndex is 3, step becomes 4 and the flow goes
        // to the configuration destination. stepIndex is left at 3 in that case, so another Next
        // would repeat this save and navigation.
        if (step == state.steps.size) {
            // navigate to onboarding configuration
            navigationManager.navigate(
                AuthDirections.OnBoardingConfiguration.destination
            )
            return
        }

        // Indexing is within range here, because step equal to size has already returned.
        val stepItem = state.steps[step]
        val action = when (stepItem) {
            OnBoardingStep.Abstracts -> {
                // GetAbstracts is dispatched before navigating, so the request runs in its own
                // coroutine while the screen opens. It reads the selections held in state.
                dispatch(OnBoardingAction.GetAbstracts)
                OnBoardingDirections.Abstracts.destination
            }

            OnBoardingStep.Categories -> {
                OnBoardingDirections.Categories.destination
            }

            OnBoardingStep.Skills -> {
                OnBoardingDirections.Skills.destination
            }

            OnBoardingStep.UserPermissions -> {
                OnBoardingDirections.UserPermissions.destination
            }
        }

        // The Navigate event is sent before stepIndex is advanced, so a collector can see the
        // event while the state still shows the previous step.
        mutableEventSharedFlow.emit(OnboardingEvent.Navigate(action).toUIEvent())
        emit { copy(stepIndex = step) }
    }

    private suspend fun toggleEmailMarketing() {
        // The new value is the negation of emailMarketing read when the lambda is built.
        emit { copy(emailMarketing = !state.emailMarketing) }
    }

    private suspend fun toggleEnablePush() {
        // The preference is written with apply, which returns before the write reaches disk, and
        // then the same negated value is emitted into state.
        prefs.edit().putBoolean("push_enabled", !state.pushEnabled).apply()
        emit { copy(pushEnabled = !state.pushEnabled) }
    }

    // Above index 0, the index is decremented and a Back navigation event is emitted. At index 0,
    // control is handed to NavigationManager so it can leave the onboarding flow.
    private suspend fun back() {
        if (state.stepIndex > 0) {
            emit { copy(stepIndex = stepIndex - 1) }
            mutableEventSharedFlow.emit(OnboardingEvent.Navigate(NavigationAction.Back).toUIEvent())
        } else {
            navigationManager.back()
        }
    }

    private suspend fun logScreen() {
        logScreenUseCase(Screen.Onboarding)
    }

    private suspend fun logCategoriesScreen() {
        logScreenUseCase(Screen.OnboardingCategories)
    }

    private suspend fun logSkillsScreen() {
        logScreenUseCase(Screen.OnboardingSkills)
    }

    private suspend fun logAbstractsScreen() {
        logScreenUseCase(Screen.OnboardingAbstract)
    }

    private suspend fun logUserPermissionsScreen() {
        logScreenUseCase(Screen.OnboardingUserPermissions)
    }

    // Each action runs in its own coroutine in viewModelScope, so calls return at once and are not
    // awaited. Ordering between actions relies on the mutex in emit, and Next and Skip also run one
    // at a time.
    fun dispatch(action: OnBoardingAction) {
        // Because Next and Skip share stepMutex, a quick double Next runs next twice in a row.
        // Each run sees the index the other left and advances one step.
        when (action) {
            OnBoardingAction.GetCategories -> viewModelScope.launchAction(getCategories())

            OnBoardingAction.GetAbstracts -> viewModelScope.launchAction(getAbstracts())

            OnBoardingAction.GetSkills -> viewModelScope.launchAction(getSkills())

            OnBoardingAction.Next -> viewModelScope.launchSafe {
                stepMutex.withLock { next() }
            }

            OnBoardingAction.Skip -> viewModelScope.launchSafe {
                stepMutex.withLock { skip() }
            }

            OnBoardingAction.Back -> viewModelScope.launchSafe {
                back()
            }

            is OnBoardingAction.ToggleCategory -> viewModelScope.launchSafe {
                toggleCategory(action.category)
            }

            is OnBoardingAction.ToggleSkill -> viewModelScope.launchSafe {
                toggleSkill(action.skill)
            }

            is OnBoardingAction.ToggleAbstract -> viewModelScope.launchSafe {
                toggleAbstracts(action.abstract)
            }

            // These actions only log a screen view and do not touch state.
            OnBoardingAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
            OnBoardingAction.CategoriesScreenViewed -> viewModelScope.launchSafe { logCategoriesScreen() }
            OnBoardingAction.SkillsScreenViewed -> viewModelScope.launchSafe { logSkillsScreen() }
            OnBoardingAction.AbstractsScreenViewed -> viewModelScope.launchSafe { logAbstractsScreen() }
            OnBoardingAction.UserPermissionsScreenViewed -> viewModelScope.launchSafe { logUserPermissionsScreen() }

            OnBoardingAction.ToggleEmailMarketing -> viewModelScope.launchSafe { toggleEmailMarketing() }
            OnBoardingAction.ToggleEnablePush -> viewModelScope.launchSafe { toggleEnablePush() }
        }
    }
}
