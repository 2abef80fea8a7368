/*
 * Renders a cropped remote image card for a TheUpdate, with a CardPlayerTheUpdate overlay centred
 * on top and a fixed gap below. Playback taps go to the PlayerController as PlayerAction values,
 * and PlayerState tells the overlay whether this item's media is the one currently loaded.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerState

@Composable
fun TheUpdateTopRegularFirstImageItem(
  width: Dp,
  theUpdate: TheUpdate,

  playerState: PlayerState,
  playerController: PlayerController,
  isTheUpdatePremium: Boolean,
  onItemClicked: (TheUpdate) -> Unit,
) {
  // Height follows the given width minus 64dp, scaled by 0.68; for a width of 360dp that gives
  // (360 - 64) * 0.68 = 201.28dp.
  BoxWithConstraints(
    modifier = Modifier
      .width(width)
      .height((width - 16.dp * 4) * 0.68f)
      .clip(RoundedCornerShape(8.dp)),
    contentAlignment = Alignment.Center,
  ) {
    // Crop fills the box without distortion, and the image's own 4dp clip sits inside the box's
    // 8dp clip.
    Image(
      painter = rememberAsyncImagePainter(theUpdate.imageUrl),
      contentDescription = null,
      modifier = Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(4.dp)),
      contentScale = ContentScale.Crop,
    )
    // The overlay is visible only when soundUrl is non-null; loading dispatches the mediaId of a
    // copy whose progress source is AUDIO.
    CardPlayerTheUpdate(
      data = theUpdate,
      visible = theUpdate.soundUrl != null,
      playerState = playerState,
      isCurrent = playerState.isCurrentMedia(theUpdate.mediaId),
      size = 72.dp,
      onPause = { playerController.dispatch(PlayerAction.Pause) },
      onPlay = { playerController.dispatch(PlayerAction.Play) },
      onLoadMedia = {
        val newTheUpdate = theUpdate.copy(currentProgress = theUpdate.currentProgress.copy(source = EProgressSource.AUDIO))
        playerController.dispatch(PlayerAction.LoadMediaById(newTheUpdate.mediaId))
      },
      unlocked = isTheUpdatePremium,
      headerSelection = theUpdate.currentProgress.everCompleted,
      onItemClicked = onItemClicked,
      isFirst = true,
    )
  }
  // Adds 16dp below the card, outside the clipped box.
  Spacer(modifier = Modifier.height(4.dp * 4))
}
