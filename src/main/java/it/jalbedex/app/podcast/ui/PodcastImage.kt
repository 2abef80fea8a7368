/*
 * Draws a header made of a full-width colored bar of the given height and a square cropped image
 * whose vertical center sits on the bar's bottom edge, backed by a translucent rounded halo. The
 * three children of a top-centered Box are drawn in order, so later ones cover earlier ones. All
 * colors switch on isLight(), and the halo reuses the bar's color at partial alpha.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight

@Composable
fun PodcastImage(height: Dp, imageSize: Dp, imageUrl: String) {
    val halfImageSize = imageSize / 2
    val radius = 16.dp

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {

        // The halo is 32dp wider than the image, so it extends 16dp on each side. Its top starts
        // 16dp above the image and is then hidden by the bar drawn next. With height 200dp and
        // imageSize 120dp it spans 124dp to 276dp, around an image at 140dp to 260dp. height must
        // be at least halfImageSize plus 16dp, since padding cannot be negative.
        Box(
            modifier = Modifier
                .padding(top = height - halfImageSize - radius)
                .size(32.dp + imageSize)
                .background(
                    if (isLight()) secondaryVioletLight.copy(alpha = 0.48f) else blackDark92.copy(alpha = 0.56f),
                    RoundedCornerShape(radius)
                )
                .clip(RoundedCornerShape(radius))
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    if (isLight()) secondaryVioletLight else blackDark92
                )
        )
        Box(
            modifier = Modifier
                .padding(top = height - halfImageSize)
                .size(imageSize)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                jalbeDexPainter(imageUrl), contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
