package it.jalbedex.app.core.interests.ui

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillWithFeedback

internal object SkillCardSingletons {
    /**
     * This shows a new, liked skill; lambda2 shows a skill that is not new, with Empty feedback.
     */
    val lambda1 = @Composable {
        SkillCard(
            skillWithFeedback = SkillWithFeedback(Skill.mock(), Feedback.Like, isNew = true),
        )
    }
    val lambda2 = @Composable {
        SkillCard(
            skillWithFeedback = SkillWithFeedback(Skill.mock(), Feedback.Empty, isNew = false),
        )
    }
    /**
     * These share instances, so lambda3 equals lambda1 and lambda4 equals lambda2.
     */
    val lambda3 = lambda1
    val lambda4 = lambda2
}
