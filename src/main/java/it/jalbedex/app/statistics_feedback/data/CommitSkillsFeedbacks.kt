/*
 * Saves the liked skills as interests, updates the followed skills, logs newly added likes to
 * analytics, then navigates back, in that order.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.feedback.Feedback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatisticsFeedbackViewModel.commitSkillsFeedbacks() {
    // When the skills data is null, an empty list is used, so no skill counts as liked.
    val skills = state.skills.dataOrNull().orEmpty()

    val likedSkills = skills.filter { it.feedback is Feedback.Like }

    withContext(Dispatchers.Default) {
        setSkillsInterestUseCase.invoke(likedSkills.map { it.skill.id })
    }

    skillsFollowedEventManager.updateSkillsFollowed(likedSkills)

    // Only newly liked skills are reported
    val diff = likedSkills.size - state.skillsLiked.size
    // Example: 5 liked now against 3 before logs 2; an equal or smaller count logs nothing.
    if (diff > 0) logAnalyticsEventUseCase(AnalyticsEvent.SkillLiked, EAnalyticsProvider.ALL, numLiked = diff)

    navigationManager.back()
}
