/*
 * Holds one lambda in an object field, so every read returns the same instance; placed in a lazy
 * list, it adds a 16 dp vertical gap.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list item used by FreemiumOfferContent
object ComposableSingletonsFreemiumOfferContentKt1 {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(16.dp))
        }
}
