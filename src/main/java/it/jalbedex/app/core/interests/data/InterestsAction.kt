/*
 * Defines the closed set of inputs the interests screen's handler can receive, so a when over them
 * can be exhaustive. Three variants carry a payload, and the other four are singletons.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.skill.SkillWithFeedback

sealed class InterestsAction {

    data object ScreenViewed : InterestsAction()

    data object GetCategories : InterestsAction()

    data object GetSkills : InterestsAction()

    data class SaveFeedbacks(val typeListSave: TypeListSave) : InterestsAction()

    data class ToggleFeedback(val categoryWithFeedback: CategoryWithFeedback) : InterestsAction()

    data class ToggleSkill(val skillWithFeedback: SkillWithFeedback) : InterestsAction()

    data object Close : InterestsAction()
}
