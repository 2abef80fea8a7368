/*
 * Immutable snapshot holding lazily loaded category, skill and level lists, plain lists of liked
 * and changed items, a save outcome and an optional argument string.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillWithFeedback

/**
 * Every field defaults to LazyData.Empty, an empty list or null, so StatisticsFeedbackState() is a
 * blank state and later updates come through copy().
 */
data class StatisticsFeedbackState(
    val categoriesSource: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val skillsSource: LazyData<List<SkillWithFeedback>> = LazyData.Empty,
    val categories: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val skills: LazyData<List<SkillWithFeedback>> = LazyData.Empty,
    val skillsLiked: List<SkillWithFeedback> = emptyList(),
    val categoriesDiffs: List<CategoryWithFeedback> = emptyList(),
    val categoriesLiked: List<CategoryWithFeedback> = emptyList(),
    val skillsDiffs: List<SkillWithFeedback> = emptyList(),
    val levelsSkill: LazyData<List<Level>> = LazyData.Empty,
    val save: LazyData<Unit> = LazyData.Empty,
    val arg: String? = null,
) {

    companion object {
        /**
         * Returns the same all-default state as the plain constructor.
         */
        fun mock() = StatisticsFeedbackState()
    }
}
