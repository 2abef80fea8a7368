/*
 * Holds an immutable snapshot of the interests screen: the loaded categories and skills, their
 * liked and changed subsets, and the status of a save. Every field defaults to LazyData.Empty or
 * an empty list, so a fresh instance has nothing loaded. The companion builds sample data.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillWithFeedback

data class InterestsState(
    val categoriesSource: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val skillsSource: LazyData<List<SkillWithFeedback>> = LazyData.Empty,
    val categories: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val skills: LazyData<List<SkillWithFeedback>> = LazyData.Empty,
    val skillsLiked: List<SkillWithFeedback> = emptyList(),
    val categoriesDiffs: List<CategoryWithFeedback> = emptyList(),
    val categoriesLiked: List<CategoryWithFeedback> = emptyList(),
    val skillsDiffs: List<SkillWithFeedback> = emptyList(),
    val save: LazyData<Unit> = LazyData.Empty,
) {

    companion object {

        /**
         * Sets only categories, so every other field, including skills and save, keeps its empty
         * default.
         */
        fun mock(): InterestsState {
            return InterestsState(
                categories = getCategoriesMock()
            )
        }

        /**
         * Builds four entries from Category.mock(), with feedback Dislike, Like, Dislike and Empty
         * in that order, and wraps them with toData() so the return type is LazyData.Data.
         */
        private fun getCategoriesMock(): LazyData.Data<List<CategoryWithFeedback>> {
            return listOf(
                CategoryWithFeedback(Category.mock(), Feedback.Dislike),
                CategoryWithFeedback(Category.mock(), Feedback.Like),
                CategoryWithFeedback(Category.mock(), Feedback.Dislike),
                CategoryWithFeedback(Category.mock(), Feedback.Empty)
            ).toData()
        }
    }
}
