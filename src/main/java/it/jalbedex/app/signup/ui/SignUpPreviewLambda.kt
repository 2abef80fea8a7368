/*
 * Draws the sign-up preview as a composable body, skipping the work when the composer permits and
 * wrapping the draw in trace events while tracing runs.
 */
package it.jalbedex.app.signup.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Composable body that renders the sign-up preview. */
internal object SignUpPreviewLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, key: Int) {
        // Runs the body unless key's low two bits equal 0b10 and the composer is skipping; for
        // example, key 2 while skipping takes the else branch.
        if (key and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = -1844444627,
                    dirty1 = key,
                    dirty2 = -1,
                    info = "it.jalbedex.app.signup.ui.ComposableSingletons" +
                            "\$SignUpNewKt.lambda-1.<anonymous> (SignUpNew.kt:454)"
                )
            }
            SignUpPreview(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
