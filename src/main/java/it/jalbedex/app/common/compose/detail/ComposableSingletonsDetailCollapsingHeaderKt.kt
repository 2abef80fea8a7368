/*
 * Supplies two empty composable slots, one with a RowScope receiver and one with a BoxScope
 * receiver, so a parameter that requires content can be filled without drawing anything.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DetailCollapsingHeaderKt` {
    // Empty row content slot
    internal val `lambda-1`:
        @Composable() (RowScope.() -> Unit) =
        { };

    // Empty box content slot
    internal val `lambda-2`:
        @Composable() (BoxScope.() -> Unit) =
        { };
}
