/*
 * Preview content showing ToastSkill with one mock match, one mock skill, no-op callbacks and the
 * value 50.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill

// Shared composable lambdas used by the skill toast preview.
object `ComposableSingletons$SkillToastKt` {
    /**
     * The second callback takes two arguments and ignores both.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ToastSkill(
            Modifier,
            listOf(Match.mock()),
            listOf(Skill.mock()),
            {},
            { _, _ -> },
            50,
        )
    }
}
