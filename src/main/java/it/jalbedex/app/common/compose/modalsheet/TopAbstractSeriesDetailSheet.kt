/*
 * Builds the header row of a bottom sheet for an abstract series: a rounded, dimmed thumbnail
 * loaded from the series image, a fixed "4books" label above the series title, and a close icon at
 * the far end. Tapping the icon only invokes the caller's callback; hiding the sheet is left to
 * the caller. After the row, a spacer, a divider and another spacer are emitted as siblings, so
 * where they appear depends on the caller's layout. No state is held here; everything is read from
 * the detail object and the theme.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail

@Composable
fun TopAbstractSeriesDetailSheet(
    abstractSeriesDetail: AbstractSeriesDetail,
    hideTheUpdateBottomSheet: () -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Row measures its children in order, so this row takes 90% of the width and the close
        // column gets the rest. For example, 400dp available gives 360dp here and 40dp for the
        // close column.
        Row(
            modifier = Modifier.fillMaxWidth(0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Image and overlay share this fixed 70×48dp box, so the clip and border give both the
            // same 4dp rounded corners.
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.dp, color = MaterialTheme.colors.onSecondary, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Coil loads the image asynchronously from abstractSeriesDetail.image.
                // ContentScale.Inside only shrinks the image and never enlarges it, so a smaller
                // picture keeps its own size inside the 70×48 area.
                Image(
                    painter =
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(
                                abstractSeriesDetail.image,

                                ).build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .width(70.dp)
                        .height(48.dp),
                    contentScale = ContentScale.Inside
                )
                // Declared after the image, so it is drawn on top, darkening the thumbnail with a
                // 16% alpha tint.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            blackDark96.copy(alpha = 0.16f)
                        )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The label text is constant and only its colour follows the theme: black60 in
                // light mode, blackDark48 in dark mode.
                Text4Books(
                    text = "4books",
                    color = if (isLight()) black60 else blackDark48,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // No overflow is given, so a title longer than one line is cut off at the line end
                // rather than ending in an ellipsis.
                Text4Books(
                    text = abstractSeriesDetail.title,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    maxLines = 1,
                )
            }
        }

        // Fills whatever width the 90% row leaves; align(End) on the icon pins it to the right
        // edge of that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The callback is passed straight to clickable, so each tap calls
            // hideTheUpdateBottomSheet once.
            Image(
                painter = painterResource(id = R.drawable.close),
                contentDescription = "",
                modifier = Modifier
                    .size(18.dp)
                    .clickable(
                        onClick = hideTheUpdateBottomSheet,
                    )
                    .align(Alignment.End),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst)
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
    // fillMaxWidth fixes the width before width(1.dp) is applied, so the divider still spans the
    // full width.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .width(1.dp),
        color = MaterialTheme.colors.onSecondary,
    )
    Spacer(modifier = Modifier.height(16.dp))

}
