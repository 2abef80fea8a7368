package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

private val lambda1: @Composable () -> Unit = {
    DetailFooterArticle(
        write = true,
        sendArticle = true,
        voteSend = true,
    )
}

private val lambda2: @Composable () -> Unit = {
    DetailFooterArticle(
        write = true,
        sendArticle = true,
        voteSend = true,
    )
}

/**
 * Same as the two above except voteSend is false, so the footer shows with that flag off.
 */
private val lambda3: @Composable () -> Unit = {
    DetailFooterArticle(
        write = true,
        sendArticle = true,
        voteSend = false,
    )
}
