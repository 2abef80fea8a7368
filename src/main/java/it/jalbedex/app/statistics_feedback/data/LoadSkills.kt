/*
 * Loads skills in discover order, emitting a loading update first, then one update carrying the
 * skills, the liked subset and a level load still in progress.
 */
package it.jalbedex.app.statistics_feedback.data

import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun StatisticsFeedbackViewModel.loadSkills(
    scope: CoroutineScope,
) = emit { skillsLoadingUpdate() }
    .run {
        withContext(Dispatchers.Default) { searchDiscoverSkills() }
    }
    .let { skills ->
        skills to skills.filter { skillWithFeedback ->
            skillWithFeedback.feedback == Feedback.Like
        }
    }
    .let { (skills, skillsLiked) ->
        val levelsSkill =
            scope.async { loadLevelsSkill() }
        emit { skillsLoadedUpdate(skills, levelsSkill, skillsLiked) }
    }
