package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

/**
 * Repeating the word gives the title several words to lay out.
 */
private val lambda1: @Composable () -> Unit = {
    DetailTitleItem(
        title = "Title Title Title",
    )
}

private val lambda2: @Composable () -> Unit = {
    DetailTitleItem(
        title = "Title Title Title",
    )
}
