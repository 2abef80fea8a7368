/*
 * Holds four composable lambdas. Each is built once by composableLambdaInstance from a block, a
 * fixed integer key and tracked set to false, so callers share one instance rather than creating a
 * lambda on each composition.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Keyed composable lambda singletons used by the skill toast and its previews.
 */
object `ComposableSingletons$SkillToastKt` {
    /**
     * lambda_2 places this lambda inside its surface as the content.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = -1026554529,
        tracked = false,
        block = SkillToastLambda1
    ) as @Composable () -> Unit

    /**
     * Wraps lambda_1 in a surface painted with the theme background.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        key = 1282172187,
        tracked = false,
        block = SkillToastLambda2
    ) as @Composable () -> Unit

    /**
     * Both lambda_3 and lambda_4 render ToastSkillPreview under different keys.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        key = 1199799783,
        tracked = false,
        block = SkillToastLambda3
    ) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        key = 1925946033,
        tracked = false,
        block = SkillToastLambda4
    ) as @Composable () -> Unit
}
