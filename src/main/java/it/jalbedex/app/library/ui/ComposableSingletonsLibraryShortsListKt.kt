/*
 * Defines a lazy list item that draws one ShortItemShimmer and ignores its LazyItemScope receiver.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.shorts.ShortItemShimmer

internal val libraryShortsListShimmer: @Composable LazyItemScope.() -> Unit = {
    ShortItemShimmer()
}
