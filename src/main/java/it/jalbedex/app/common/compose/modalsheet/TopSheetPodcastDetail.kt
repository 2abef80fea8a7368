/*
 * Renders the header of a podcast detail sheet: a row with the cover, authors and title on the
 * left and a close icon on the right, followed by spacing and a divider. Tapping the left part
 * passes the podcast id to openPodcastDetail, and tapping the icon calls
 * hideBottomSheetPodcastDetail. The composable keeps no state of its own, and Coil loads the cover
 * from podcastDetail.image.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.podcast.PodcastDetail

/**
 * Emits a Row, two Spacers and a Divider as siblings with no wrapping container, so how they stack
 * depends on the layout the caller places this in, such as a Column.
 */
@Composable
fun TopSheetPodcastDetail(
    podcastDetail: PodcastDetail,
    openPodcastDetail: (String) -> Unit,
    hideBottomSheetPodcastDetail: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes 90% of the outer row's width, and the close column gets what remains: on a 360dp
        // row this part gets 324dp and the close area 36dp.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clickable {
                    // Only the id is passed on, so the caller decides what opening the detail
                    // means.
                    openPodcastDetail(podcastDetail.id)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is clipped to the same 4dp rounded shape that the border uses, so the cover
            // corners match the border outline.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(4.dp))
            ) {
                val context = LocalContext.current
                // No placeholder or error image is set, so the bordered box stays empty while the
                // cover loads or if loading fails.
                val painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(podcastDetail.image)
                        .build()
                )

                // ContentScale.Inside only scales the image down to fit 48dp and never up, so a
                // smaller source keeps its own size.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Inside
                )
                // Darkening overlay on top of the cover image
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(blackDark96.copy(alpha = 0.16f))
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                // The authors color depends on isLight(), and maxLines = 1 stops a long author
                // list from making the row taller.
                Text4Books(
                    text = podcastDetail.authors.getAuthorsFormattedString(),
                    color = if (isLight()) black60 else blackDark48,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text4Books(
                    text = podcastDetail.title,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    maxLines = 1
                )
            }
        }
        // In a Row, fillMaxWidth here fills only the width left after the 90% part. With the 36dp
        // example and 3dp padding on each side, 30dp remains, and the 18dp icon is aligned to its
        // end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val close = painterResource(R.drawable.close)
            Image(
                painter = close,
                contentDescription = "",
                modifier = Modifier
                    .size(18.dp)
                    .clickable {
                        // Closing is left to the caller; this composable does not hide itself.
                        hideBottomSheetPodcastDetail()
                    }
                    .align(Alignment.End),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
            )
        }
    }
    // Equal 16dp spaces above and below the divider separate the header from whatever the caller
    // places after it.
    Spacer(modifier = Modifier.height(16.dp))
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .width(1.dp),
        color = MaterialTheme.colors.onSecondary
    )
    Spacer(modifier = Modifier.height(16.dp))
}
