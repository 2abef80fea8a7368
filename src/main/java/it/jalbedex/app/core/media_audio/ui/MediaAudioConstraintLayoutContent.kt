/*
 * Lays out the audio player's body inside a ConstraintLayout: a cover box pinned below a fixed top
 * guideline, and a column under it with the title and player controls. The Media subtype held in
 * state.media sets the cover's size and content. The media parameter supplies the id, title,
 * authors and image shown. The callbacks are passed through to MediaAudioTitle and
 * PlayerController unchanged, except that loadMedia is bound to the current media.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.core.media_audio.data.MediaAudioState
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.authors
import it.jalbedex.app.entity.media.imageUrlCarousel
import it.jalbedex.app.entity.media.title
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.entity.speed.Speed

/**
 * As an extension on ConstraintLayoutScope, this can only be called inside a ConstraintLayout
 * body, which createGuidelineFromTop, createRefs and constrainAs require.
 */
@Composable
fun ConstraintLayoutScope.MediaAudioConstraintLayoutContent(
    state: MediaAudioState,
    width: Dp,
    media: Media,
    openAbstract: (String) -> Unit,
    openArticle: (String) -> Unit,
    playerState: PlayerState,
    play: () -> Unit,
    pause: () -> Unit,
    loadMedia: (Media, Long) -> Unit,
    seekTo: (Float) -> Unit,
    fastForward: () -> Unit,
    onSpeedClicked: (Speed) -> Unit,
    rewind: () -> Unit,
    onOpenSpeedClicked: () -> Unit,
    openPlayList: () -> Unit,
    closeBottomSheet: () -> Unit,
) {
    // The cover's top attaches to this guideline, so the cover always starts 230 dp below the
    // parent's top, whatever its own size.
    val anchor = createGuidelineFromTop(230.dp)
    // Each reference is bound by exactly one constrainAs below; the controller column is linked to
    // the cover's bottom through the cover reference.
    val (cover, playerController) = createRefs()

    // Articles get a square cover scaled to the available width, other media a fixed book-sized cover
    val coverSize =
        if (state.media.dataOrNull() is Media.ArticleMedia) Modifier.size(width * 0.6f)
        else Modifier.width(188.dp).height(253.dp)

    // Clip comes before background, so the tinted fill follows the 16 dp rounded corners. The size
    // comes from coverSize; for example, a width of 300 dp gives an article a 180 dp square.
    Box(
        modifier = Modifier
            .constrainAs(cover) {
                top.linkTo(anchor)
                centerHorizontallyTo(parent)
            }
            .then(coverSize)
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = if (isLight()) secondaryViolet.copy(alpha = 0.24f) else Color.White.copy(alpha = 0.08f)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The type check reads state.media rather than the media parameter. When dataOrNull()
        // returns null, the check fails and the else branch runs.
        if (state.media.dataOrNull() is Media.AbstractMedia) {
            // Clip and border share one shape: square on the left and rounded 4 dp on the right.
            // The border therefore traces the clipped outline inside the 16 dp inset.
            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(all = 16.dp)
                    .clip(shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colors.onSecondary,
                        shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The cover receives the whole state.media as extra, alongside fields read from
                // the media parameter.
                AbstractCover(
                    media.id,
                    media.title,
                    media.authors.getAuthorsFormattedString(),
                    media.imageUrlCarousel,
                    extra = state.media,
                )
            }
        } else {
            // Crop fills the padded area without distortion, trimming overflow; its 8 dp corners
            // sit inside the outer box's 16 dp corners.
            Image(
                painter = jalbeDexPainter(media.imageUrlCarousel),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
                    .padding(all = 16.dp)
                    .clip(shape = RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }

    Column(
        modifier = Modifier
            .constrainAs(playerController) {
                // Only the top is constrained, and fillMaxSize takes the parent's full size from
                // the cover's bottom.
                top.linkTo(cover.bottom)
            }
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MediaAudioTitle(
            media,
            openAbstract,
            openArticle
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The lambda fixes the media argument, so PlayerController only supplies the Long value.
        PlayerController(
            state,
            playerState,
            play,
            pause,
            { loadMedia(media, it) },
            seekTo,
            fastForward,
            onSpeedClicked,
            rewind,
            onOpenSpeedClicked,
            openPlayList,
            closeBottomSheet
        )
        // Leaves 100 dp of empty space below the controls.
        Spacer(modifier = Modifier.height(100.dp))
    }
}
