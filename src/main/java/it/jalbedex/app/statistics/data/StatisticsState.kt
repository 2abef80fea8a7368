/*
 * Holds one immutable snapshot of the statistics screen. Loadable values are LazyData and start as
 * LazyData.Empty, and flags start false, so StatisticsState() is a blank starting state.
 * Categories and skills each appear as a source list and a shown list of the same type, plus plain
 * diff lists.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.statistics.StatisticsDetail

data class StatisticsState(
    val statistics: LazyData<StatisticsDetail> = LazyData.Empty,
    val categoriesSource: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val skillsSource: LazyData<List<SkillWithFeedback>> = LazyData.Empty,
    val categories: LazyData<List<CategoryWithFeedback>> = LazyData.Empty,
    val skills: LazyData<List<SkillWithFeedback>> = LazyData.Empty,
    val categoriesDiffs: List<CategoryWithFeedback> = emptyList(),
    val skillsDiffs: List<SkillWithFeedback> = emptyList(),
    val levelsSkill: LazyData<List<Level>> = LazyData.Empty,
    val user: LazyData<User> = LazyData.Empty,
    val save: LazyData<Unit> = LazyData.Empty,
    val update: Boolean = false,
    val showSkillsPage: Boolean = false,
    val showCategoriesPage: Boolean = false,
    val bottomSheetVisible: Pair<Boolean, StatisticsType> = false to StatisticsType.Xp,
    val freeUsersMinutesNeeded: Int = 30,
    val animateFromZero: Boolean = true,
    val sections: LazyData<Unit> = LazyData.Empty,
) {
    companion object {
        /**
         * Fills only statistics, wrapped as data via toData, and leaves every other field at its
         * default.
         */
        fun mock() = StatisticsState(
            statistics = StatisticsDetail.mock(
                120L
            ).toData(),
        )
    }
}
