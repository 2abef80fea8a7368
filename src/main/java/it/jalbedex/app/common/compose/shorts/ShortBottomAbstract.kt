/*
 * Draws a fixed-height, tappable card for the abstract half of a concept/abstract pair. A small
 * cover sits on the left, and a vertically centred column on the right shows a fixed label, the
 * title and the authors, each cut to one line. The theme and the highlighted flag decide the card
 * and author colours. A tap sends the abstract's id and the loggedIn flag to goToBook.
 */
package it.jalbedex.app.common.compose.shorts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.compose.shorts.utils.Utils
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.list.authors
import it.jalbedex.app.common.list.id
import it.jalbedex.app.common.list.image
import it.jalbedex.app.common.list.title
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept

/**
 * The outer padding is the margin around the card and internalPadding is the inset inside its
 * coloured area. With the defaults, the 118dp height minus 8dp top and 8dp bottom inset leaves
 * 102dp, exactly the default cover height sizeH.
 */
@Composable
internal fun ShortBottomAbstract(
    pair: Pair<Concept, Abstract?>?,
    index: Int,
    goToBook: (String?, Boolean) -> Unit,
    loggedIn: Boolean,
    padding: PaddingValues = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp),
    internalPadding: PaddingValues = PaddingValues(8.dp),
    corner: Dp = 8.dp,
    sizeW: Dp = 72.dp,
    sizeH: Dp = 102.dp,
    highlighted: Boolean = false,
    sized: Dp = 118.dp
) {
    // abs is null when pair is null or when its abstract is missing. It is still passed on
    // unchanged to every helper below.
    val abs = pair?.second
    // The branches are checked in order. A light theme with highlighting gives white. A light
    // theme without it gives a colour from Utils chosen by index. Any dark theme gives
    // blackDark92, so highlighted has no effect on the background there.
    val backColor = if (isLight() && highlighted) Color.White
    else if (isLight()) Utils.getBackgroundColorBook(index)
    else blackDark92
    // Modifier order sets the geometry. Outer padding comes before clip and background, so the
    // margin stays uncoloured. Inner padding comes after background, so it is filled with
    // backColor. clickable comes last, so it only covers the area inside the inner inset.
    Row(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth()
            .height(sized)
            .clip(RoundedCornerShape(corner))
            .background(backColor)
            .padding(internalPadding)
            .clickable {
                // This reads the id straight from the pair. The callback gets a null id whenever
                // the abstract is missing.
                goToBook(pair?.second?.id, loggedIn)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The clip shape has corner order topStart, topEnd, bottomEnd, bottomStart. Only the
        // right-hand corners are rounded, so the left edge stays square. The border uses the same
        // shape so that its outline matches the clipped edge.
        Box(
            modifier = Modifier
                .size(sizeW, sizeH)
                .coloredShadow(
                    color = primaryBlack,
                    alpha = .04f,
                    shadowRadius = 8.dp,
                    offsetX = 4.dp
                )
                .clip(RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp))
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.onSecondary,
                    shape = RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The font sizes and paddings are small so the cover text fits the 72dp-wide default
            // box.
            AbstractCover(
                id = id(abs),
                title = title(abs),
                author = authors(abs),
                imageUrl = image(abs),
                widthShadow = 3.9.dp,
                paddingTitle = PaddingValues(8.dp, 6.dp, 6.dp, 6.dp),
                paddingAuthor = PaddingValues(8.dp, 0.dp),
                fontSizeTitle = 8.sp,
                fontSizeAuthor = 6.sp,
                lineHeightTitle = 10.sp,
                lineHeightAuthor = 10.sp,
                extra = abs
            )
        }
        // This gap separates the cover from the text column.
        Spacer(Modifier.width(10.dp))
        // fillMaxHeight makes the column as tall as the row's content area. That lets
        // Arrangement.Center centre the three text lines vertically next to the cover.
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // This label text comes from a string resource and does not change with the abstract.
            Text4Books(
                text = stringResource(R.string.COMMON_daily_short_book_title),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(4.dp))
            // The title uses the same helper as the cover, so both always show the same text.
            Text4Books(
                text = title(abs),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(4.dp))
            // blackDark32 is used only when the theme is dark and the card is not highlighted.
            // Every other case uses black60, including dark theme with highlighting, where the
            // background is still blackDark92.
            Text4Books(
                text = authors(abs),
                color = if (!isLight() && !highlighted) blackDark32 else black60,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
