/*
 * Renders StatusBarSpacer as a single lazy list item inside a LazyItemScope.
 */
package it.jalbedex.app.freemium.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer

internal object ComposableSingletonsSubscriptionAiContent1 {

    val content: @Composable LazyItemScope.() -> Unit = {
        StatusBarSpacer()
    }
}
