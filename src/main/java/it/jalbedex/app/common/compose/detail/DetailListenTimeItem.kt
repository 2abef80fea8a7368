package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

/**
 * These two differ only in listenTime, 24 versus 26.
 */
private val lambda1: @Composable () -> Unit = {
    DetailListenTimeItem(listenTime = 24)
}

private val lambda2: @Composable () -> Unit = {
    DetailListenTimeItem(listenTime = 26)
}
