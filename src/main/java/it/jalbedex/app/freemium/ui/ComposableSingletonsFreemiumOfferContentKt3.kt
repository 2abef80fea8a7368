/*
 * The single lambda here lives in an object, so every read shares one instance; it fills a lazy
 * list slot with an 8 dp gap.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list item used by FreemiumOfferContent
object ComposableSingletonsFreemiumOfferContentKt3 {
    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(8.dp))
        }
}
