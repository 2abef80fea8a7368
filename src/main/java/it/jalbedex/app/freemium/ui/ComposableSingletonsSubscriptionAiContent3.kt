/*
 * Provides a lazy list item that hands a second fixed Italian plan line to SubscriptionAiText,
 * following ComposableSingletonsSubscriptionAiContent2.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSubscriptionAiContent3 {

    val content: @Composable LazyItemScope.() -> Unit = {
        SubscriptionAiText(
            text = "+40 corsi in formato podcast, creati dai migliori professionisti del settore",
        )
    }
}
