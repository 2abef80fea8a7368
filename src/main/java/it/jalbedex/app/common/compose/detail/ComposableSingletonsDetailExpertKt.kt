/*
 * Wraps DetailExpertPreview in two zero-argument composable lambdas. lambda-1 and lambda-2 are
 * identical, and each only calls it.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DetailExpertKt` {
    internal val `lambda-1`:
        @Composable() (() -> Unit) =
        { DetailExpertPreview() };

    internal val `lambda-2`:
        @Composable() (() -> Unit) =
        { DetailExpertPreview() };
}
