/*
 * Extension on InterestsViewModel that saves the skills whose feedback is a like, logs how many
 * are newly liked, then navigates back.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InterestsViewModel.saveSkillsFeedbacks() {
    // If dataOrNull gives null, orEmpty turns it into an empty list, and that empty list is still
    // passed to saveLikedSkills.
    val skills = state.value.skills.dataOrNull()
        .orEmpty()
        .filter { it.feedback is Feedback.Like }

    withContext(Dispatchers.Default) {
        saveLikedSkills(skills)
    }

    // Only newly liked skills beyond the already stored ones are tracked
    val likedDiff = skills.size - state.value.skillsLiked.size
    // For example, 5 liked now against 3 stored logs a count of 2; a zero or negative difference
    // logs nothing.
    if (likedDiff > 0) {
        logAnalyticsEventUseCase(
            AnalyticsEvent.SkillLiked,
            arrayOf(EAnalyticsProvider.ALL),
            likedDiff
        )
    }

    navigationManager.back()
}
