/*
 * Keeps one lambda as an object field, so the same instance is reused; inside a lazy list, it
 * inserts a 20 dp vertical gap.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list item used by FreemiumOfferContent
object ComposableSingletonsFreemiumOfferContentKt5 {
    internal val lambda_5: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(20.dp))
        }
}
