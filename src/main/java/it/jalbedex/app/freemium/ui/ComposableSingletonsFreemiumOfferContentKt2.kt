/*
 * Stores one lambda as an object field that is reused on each read; as a lazy list item, it leaves
 * 24 dp of empty vertical space.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list item used by FreemiumOfferContent
object ComposableSingletonsFreemiumOfferContentKt2 {
    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(24.dp))
        }
}
