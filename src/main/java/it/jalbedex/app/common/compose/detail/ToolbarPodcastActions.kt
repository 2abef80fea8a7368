package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.podcast.PodcastDetail

/**
 * Written for the podcast screen (no body of it came with the app): the back arrow and the dots
 * menu below the status bar; the dots pass the podcast.
 */
@Composable
fun ToolbarPodcastActions(onBack: () -> Unit, onDotsClicked: (PodcastDetail) -> Unit, detail: PodcastDetail) {
    ToolbarBackAndDots(onBack = onBack, onDots = { onDotsClicked(detail) })
}

@Preview("Light")
@Composable
private fun ToolbarPodcastActionsPreview() {
    JalbeDexTheme(darkTheme = false) {
        ToolbarPodcastActions(onBack = {}, onDotsClicked = {}, detail = PodcastDetail.mock())
    }
}
