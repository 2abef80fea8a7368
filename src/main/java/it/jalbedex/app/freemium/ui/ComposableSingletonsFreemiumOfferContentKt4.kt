/*
 * Shares one lambda through an object field; the LazyItemScope receiver ties it to lazy list
 * content, where it adds an 8 dp gap.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer list item used by FreemiumOfferContent
object ComposableSingletonsFreemiumOfferContentKt4 {
    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.height(8.dp))
        }
}
