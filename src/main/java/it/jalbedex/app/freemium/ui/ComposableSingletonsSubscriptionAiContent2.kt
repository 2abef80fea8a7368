/*
 * Provides a lazy list item that passes one fixed Italian line of plan text to SubscriptionAiText
 * for display.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSubscriptionAiContent2 {

    val content: @Composable LazyItemScope.() -> Unit = {
        SubscriptionAiText(
            text = "Accedi alle idee dei migliori libri e autori al mondo, +2000 libri da leggere o ascoltare",
        )
    }
}
