/*
 * Draws a solid header band of height heightBg, with a rounded image card placed so that half its
 * height hangs below the band's bottom edge. The three children of BoxWithConstraints are stacked
 * in order: a translucent backing card first, then the band, then the image column on top. All
 * colours and the placeholder drawable follow isLight(). The shared top offset is computed once
 * per (heightBg, heightImage) pair and is read by both the backing card and the image column.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight

@Composable
fun SkillImage(
    heightBg: Dp,
    heightImage: Dp,
    imageUrl: String,
) {
    // Top offset so the image overlaps the bottom edge of the background by half its height
    val padding = remember(heightBg, heightImage) {
        // Example: heightBg 200dp and heightImage 120dp give 200 - 60 = 140dp, so the image spans
        // 140–260dp. A non-positive result, such as 50 - 60, falls back to a fixed 100dp.
        mutableStateOf(
            if (heightBg - heightImage / 2 > 0.dp) {
                heightBg - heightImage / 2
            } else {
                100.dp
            },
        )
    }
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The backing card sits 16dp lower than the image and is inset only 24dp, against the
        // image's 40dp. Its edges therefore show below and beside the image. It is drawn before
        // the band, so the band covers whatever part of it lies within heightBg.
        Box(
            modifier = Modifier
                .padding(
                    top = padding.value + 16.dp,
                )
                .height(heightImage)
                .width(maxWidth)
                .padding(
                    horizontal = 24.dp,
                )
                .background(
                    shape = RoundedCornerShape(16.dp),
                    color = if (isLight()) {
                        secondaryVioletLight.copy(alpha = 0.48f)
                    } else {
                        blackDark92.copy(alpha = 0.56f)
                    },
                )
                .clip(RoundedCornerShape(16.dp)),
        )
        Box(
            modifier = Modifier
                .width(maxWidth)
                .height(heightBg)
                .background(
                    color = if (isLight()) {
                        secondaryVioletLight
                    } else {
                        blackDark92
                    },
                ),
        )
        // This height equals the offset plus heightImage whenever the offset was not the fallback,
        // e.g. 200 + 60 = 140 + 120.
        Column(
            modifier = Modifier
                .height(heightBg + heightImage / 2)
                .fillMaxWidth()
                .padding(
                    horizontal = 40.dp,
                ),
        ) {
            Spacer(
                modifier = Modifier
                    .height(padding.value),
            )
            // Clipping before background rounds the black fill and both images to 8dp corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(heightImage)
                    .background(color = Color.Black),
            ) {
                // A theme-specific placeholder is stretched to fill the card and drawn beneath the
                // remote image.
                Image(
                    painterResource(
                        id =
                        if (isLight()) {
                            R.drawable.background_loader
                        } else {
                            R.drawable.background_loader_dark
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // Drawn over the placeholder. Crop fills the card while keeping the image's aspect
                // ratio.
                Image(
                    jalbeDexPainter(
                        imageUrl,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
