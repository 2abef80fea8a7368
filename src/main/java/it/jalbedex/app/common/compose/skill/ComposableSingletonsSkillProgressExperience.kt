/*
 * Preview content for SkillProgressExperience. lambda_1 and lambda_3 call it with identical fixed
 * arguments: 40.dp, 790, two mock levels, an empty callback, a mock skill, null and "Master".
 * lambda_2 and lambda_4 wrap those calls in a Surface.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

// Shared composable lambdas used by the skill progress experience previews.
object `ComposableSingletons$SkillProgressExperienceKt` {
    internal val lambda_1: @Composable () -> Unit = {
        SkillProgressExperience(
            40.dp,
            790,
            listOf(Level.mock(), Level.mock()),
            {},
            Skill.mock(),
            null,
            "Master",
            modifier = Modifier,
        )
    }

    /**
     * Surface is given lambda_1 as its content, so the same preview is drawn on the MaterialTheme
     * background colour; lambda_4 does this with lambda_3.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.background(MaterialTheme.colors.background),
            content = lambda_1,
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        SkillProgressExperience(
            40.dp,
            790,
            listOf(Level.mock(), Level.mock()),
            {},
            Skill.mock(),
            null,
            "Master",
            modifier = Modifier,
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.background(MaterialTheme.colors.background),
            content = lambda_3,
        )
    }
}
