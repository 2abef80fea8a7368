package it.jalbedex.app.skill.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas that render the skill overview preview.
@Suppress("TopLevelPropertyNaming")
internal object ComposableSingletonsSkillOverviewKt {
    /**
     * Stored once in the object, so every caller gets the same lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        SkillOverviewPreview()
    }
    /**
     * Renders the same preview as lambda_1 but is a distinct instance.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        SkillOverviewPreview()
    }
}
