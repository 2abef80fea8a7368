package it.jalbedex.app.core.interests.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillWithFeedback

internal object SkillCardSingletons {
    /**
     * This shows a featured, liked skill; lambda2 shows a skill that is not featured, with Empty
     * feedback.
     */
    val lambda1 = @Composable {
        SkillCard(
            skillItem = SkillWithFeedback(Skill.mock(), Feedback.Like, isFeatured = true),
        )
    }
    val lambda2 = @Composable {
        SkillCard(
            skillItem = SkillWithFeedback(Skill.mock(), Feedback.Empty, isFeatured = false),
        )
    }
    /**
     * These share instances, so lambda3 equals lambda1 and lambda4 equals lambda2.
     */
    val lambda3 = lambda1
    val lambda4 = lambda2
}
