package it.jalbedex.app.common.compose.skill

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the skill item card previews.
object `ComposableSingletons$SkillItemCardKt` {
    /**
     * Both lambdas have identical bodies and render the same preview.
     */
    internal val lambda_1: @Composable () -> Unit = { SkillProgressPreview() }

    internal val lambda_2: @Composable () -> Unit = { SkillProgressPreview() }
}
