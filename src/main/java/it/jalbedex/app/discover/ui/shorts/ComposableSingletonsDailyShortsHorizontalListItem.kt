/*
 * Holds a reusable lazy-list item lambda that renders DailyShortsLoadingItem.
 */
package it.jalbedex.app.discover.ui.shorts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    DailyShortsLoadingItem()
}
