/*
 * Renders one library row for a concept paired with an abstract: a small cover on the left, an
 * author line and a title line in the middle, and a dots image at the end. Tapping the row hands
 * the abstract to goToBook, while tapping the dots hands the whole pair to onShortDotsClicked. The
 * two previews wrap an empty body in JalbeDexTheme, one light and one dark.
 */
package it.jalbedex.app.common.compose.shorts

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.list.authors
import it.jalbedex.app.common.list.id
import it.jalbedex.app.common.list.image
import it.jalbedex.app.common.list.title
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept

/**
 * The Concept half of item is read only when the dots are tapped; the cover, authors and title all
 * come from the Abstract half. The defaults give a 35 by 49 dp cover, 8 dp padding and 8 dp
 * corners.
 */
@Composable
internal fun ShortBottomLibrary(
    item: Pair<Concept, Abstract>,
    goToBook: (Abstract) -> Unit,
    values: PaddingValues = PaddingValues(8.dp),
    cornerRadius: Dp = 8.dp,
    coverWidth: Dp = 35.dp,
    coverHeight: Dp = 49.dp,
    dimAuthors: Boolean = false,
    onShortDotsClicked: (Pair<Concept, Abstract>) -> Unit,
) {
    // Clip is chained before padding, so the corners are cut on the outer, padded bounds. The Row
    // adds clickable after the padding, so its touch area is the inner content area.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(cornerRadius))
        .padding(values)

    Row(
        modifier = modifier
            .clickable { goToBook(item.second) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // coloredShadow is chained ahead of clip, so whatever it draws is not cut by the clip.
        // Only the end corners are rounded, and the border reuses the same 4 dp shape so it
        // follows the clipped outline.
        Box(
            modifier = Modifier
                .size(coverWidth, coverHeight)
                .coloredShadow(
                    primaryBlack,
                    0.04f, shadowRadius = 8.dp, offsetY = 4.dp
                )
                .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                .border(
                    1.dp,
                    MaterialTheme.colors.onSecondary,
                    RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The arguments after image are fixed sizes and paddings matched by position, so their
            // order must follow AbstractCover's parameter list. The abstract is also passed whole
            // as extra.
            AbstractCover(
                id((item.second)),
                title((item.second)),
                authors(item.second),
                image(item.second),
                2.5f.dp,
                PaddingValues(5.dp, 3.75f.dp, 3.75f.dp, 3.75f.dp),
                PaddingValues(horizontal = 5.dp),
                5.sp,
                3.75f.sp,
                6.sp,
                6.sp,
                extra = item.second
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives this column all the width left after the cover, the spacer and the dots
        // box. Long text therefore ellipsizes instead of pushing the dots off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 4.dp, end = 16.dp, bottom = 4.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // In a light theme the result is black60 whatever dimAuthors is. In a dark theme it is
            // black60 only when dimAuthors is true, otherwise blackDark48. So dimAuthors changes
            // the colour only in a dark theme.
            val authorColor = if (isLight()) black60 else if (dimAuthors) black60 else blackDark48

            Text4Books(
                authors(item.second),
                color = authorColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The title follows the same one-line ellipsis rule as the authors, but it is bold and
            // takes its colour from the theme's backgroundFirst.
            Text4Books(
                text = title(item.second),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

        }

        // BottomEnd alignment places the dots image at the bottom end of this box, which fills the
        // row's height.
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.BottomEnd
        ) {

            // clickable comes before padding, so the 4 dp padding is part of the touch area.
            // ContentScale.None draws the drawable at its intrinsic size, and isLight picks
            // between the light and dark variants.
            Image(
                painter = painterResource(id = if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // The new Pair holds the same two elements as item.
                        onShortDotsClicked(Pair(item.first, item.second))
                    }
                    .padding(4.dp),
                contentScale = ContentScale.None
            )

        }

    }
}

@Composable
@Preview
private fun ShortBottomLibraryContentLightPreview() {
    // The body is empty, so this preview shows only the theme.
    JalbeDexTheme(darkTheme = false) {

    }
}

@Composable
@Preview
private fun ShortBottomLibraryContentDarkPreview() {
    JalbeDexTheme(darkTheme = true) {

    }
}
