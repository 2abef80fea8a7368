/*
 * Defines the closed set of onboarding events as a sealed hierarchy, so a `when` over them can be
 * exhaustive; events without data are singleton objects, while each toggle carries the item it
 * affects.
 */
package it.jalbedex.app.onboarding.data

import it.jalbedex.app.entity.skill.SkillItem

sealed class OnBoardingAction {
    data object ScreenViewed : OnBoardingAction()
    data object Back: OnBoardingAction()
    data object Next: OnBoardingAction()
    data object Skip: OnBoardingAction()
data object UserPermissionsScreenViewed: OnBoardingAction()
data object ToggleEnablePush: OnBoardingAction()
data object ToggleEmailMarketing: OnBoardingAction()
data object CategoriesScreenViewed: OnBoardingAction()
data object GetCategories: OnBoardingAction()
    /**
     * Carries the whole CategoryItem, including its isSelected flag as it was when the toggle
     * fired.
     */
    data class ToggleCategory(val category: CategoryItem) : OnBoardingAction()

    data object SkillsScreenViewed: OnBoardingAction()
    data object GetSkills: OnBoardingAction()
    data class ToggleSkill(val skill: SkillItem) : OnBoardingAction()

    data object AbstractsScreenViewed : OnBoardingAction()

    data object GetAbstracts : OnBoardingAction()
    data class ToggleAbstract(val abstract: AbstractItem) : OnBoardingAction()
}
