package it.jalbedex.app.expert.ui

import androidx.compose.runtime.Composable

// Preview content, hoisted by the compiler into a composable singleton.
internal val expertPreviewContent1: @Composable() (() -> Unit) = @Composable {
    ExpertPreview()
}

/**
 * Same content as expertPreviewContent1; each is a separate instance.
 */
internal val expertPreviewContent2: @Composable() (() -> Unit) = @Composable {
    ExpertPreview()
}
