package it.jalbedex.app.statistics.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.statistics.CategoryDetailStatistics
import it.jalbedex.app.entity.statistics.StatisticsDetail

import kotlinx.coroutines.Deferred

/**
 * Any failed await throws here, so no partial state is produced. Awaiting statistics or skills
 * again returns the same completed result without reloading. Both skill sections get the same
 * list. Sections become unit data, while the skill and category diffs are cleared.
 */
internal suspend fun StatisticsState.fillStatistics(
    statistics: Deferred<StatisticsDetail>,
    levelsSkill: Deferred<List<Level>?>,
    user: Deferred<User>,
    skills: Deferred<List<SkillWithFeedback>>,
) = copy(
    statistics = statistics.await().copy().toData(),
    levelsSkill = levelsSkill.await().orEmpty().toData(),
    sections = LazyData.unit(),
    user = user.await().toData(),
    categoriesSource = statistics
        .await()
        .categories
        .map(CategoryDetailStatistics::category)
        .toData(),
    categories = statistics.await().categoriesWithFeedback.toData(),
    skillsDiffs = emptyList(),
    skills = skills.await().toData(),
    skillsSource = skills.await().toData(),
    categoriesDiffs = emptyList(),
)
