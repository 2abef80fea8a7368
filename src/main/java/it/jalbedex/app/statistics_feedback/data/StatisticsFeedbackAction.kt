/*
 * Closed set of commands, some carrying a category, skill or save-list payload and the rest
 * payload-free, so a when over them can be exhaustive without an else branch.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.statistics.data.TypeListSave

sealed class StatisticsFeedbackAction {

    /**
     * Payload-free cases are data objects, so each is a single instance with a readable toString.
     */
    data object Close : StatisticsFeedbackAction()
    data class ToggleFeedback(val categoryWithFeedback: CategoryWithFeedback) : StatisticsFeedbackAction()
    data class ToggleSkill(val skillWithFeedback: SkillWithFeedback) : StatisticsFeedbackAction()
    data class SaveFeedbacks(val typeListSave: TypeListSave) : StatisticsFeedbackAction()
    data object GetArg : StatisticsFeedbackAction()
    data object GetCategories : StatisticsFeedbackAction()
    data object GetSkills : StatisticsFeedbackAction()
    data object ScreenViewed : StatisticsFeedbackAction()
}
