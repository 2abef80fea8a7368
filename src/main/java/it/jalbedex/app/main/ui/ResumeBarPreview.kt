/*
 * Renders ResumeBar for the IDE preview with mock media and player state, no-op click handlers and
 * a hidden, non-emphasized back control, in default, light and dark variants.
 */
package it.jalbedex.app.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.player.controller.PlayerState

@Composable
@Preview
@PreviewLightDark
private fun ResumeBarPreview() {
    // The sample content comes from the mock() factories on Media and PlayerState.
    val media = Media.mock()
    val state = PlayerState.mock()
    ResumeBar(
        media = media,
        state = state,
        modifier = Modifier,
        onPlayPreviousClick = {},
        onPlayPauseClick = {},
        onPlayNextClick = {},
        onProgressClick = {},
        backVisible = false,
        backEmphasized = false
    )
}
