/*
 * Renders the empty state of the statistics categories section: a title above a rounded, bordered
 * card that holds an illustration, a no-data message and an add button. The composable holds no
 * state of its own. Both the card and the add row pass TypeListSave.Categories to the supplied
 * callback, so the caller decides what opens next. Two previews render it with no-op callbacks,
 * one of them inside a dark JalbeDexTheme.
 */
package it.jalbedex.app.discover.ui.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.TypeListSave

/**
 * The caller supplies openEditInterest. Every tap this composable handles forwards the fixed value
 * TypeListSave.Categories to it, never any other TypeListSave.
 */
@Composable
fun EmptyCategories(
    openEditInterest: (save: TypeListSave) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The same 16dp gap is used above the title and between the title and the card.
        Spacer(Modifier.height(16.dp))

        Text4Books(
            text = stringResource(id = R.string.STATISTICS_categories_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )

        Spacer(Modifier.height(16.dp))

        // Modifier order decides the layout. The first padding insets the shadow, border and
        // background 16dp from each side, and the border and background share the same 8dp rounded
        // shape. The 24dp vertical padding comes before clickable, so clickable only covers the
        // inner area, and taps in the top and bottom 24dp bands start nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .coloredShadow(
                    primaryBlack,
                    alpha = 0.04f,
                    shadowRadius = 8.dp,
                    offsetY = 4.dp
                )
                .border(BorderStroke(1.dp, MaterialTheme.colors.onSecondary), RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
                .padding(vertical = 24.dp)
                .clickable { openEditInterest(TypeListSave.Categories) },
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // isLight() picks the light or dark illustration. FillWidth scales the image to
                // the card's width and keeps its aspect ratio, so its height follows the card
                // width. A null contentDescription marks the image as decorative.
                Image(
                    painter = painterResource(
                        if (isLight()) {
                            it.jalbedex.app.common.R.drawable.empty_categories
                        } else {
                            it.jalbedex.app.common.R.drawable.empty_categories_dark
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The horizontal padding is 24dp, wider than the card's 16dp inset. A long message
                // therefore wraps narrower than the image above it, and the lines are centred.
                Text4Books(
                    text = stringResource(id = R.string.STATISTICS_categories_no_data),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp
                )

                // The row repeats the card's callback. Because it is nested inside the clickable
                // card, the innermost clickable takes the tap, so a tap on the row runs
                // openEditInterest once, not twice.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .clickable { openEditInterest(TypeListSave.Categories) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clip comes before padding, so the clip applies to the full 48dp box (8 + 32
                    // + 8). The background comes after size, so the yellow circle itself is only
                    // 32dp, and the extra 8dp on each side makes the tap area around the icon
                    // larger.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .padding(8.dp)
                            .size(32.dp)
                            .background(secondaryYellow, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The plus icon is tinted with the fixed primary colour rather than a
                        // theme colour, so it looks the same in light and dark modes.
                        Image(
                            painter = painterResource(it.jalbedex.app.common.R.drawable.plus_primary),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(primary)
                        )
                    }

                    Text4Books(
                        text = stringResource(id = R.string.STATISTICS_add),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                }
            }
        }
    }
}

/**
 * Both previews pass an empty lambda, so a tap does nothing. This one is not wrapped in
 * JalbeDexTheme.
 */
@Preview
@Composable
fun EmptyCategoriesPreview() {
    EmptyCategories {

    }
}

@Preview
@Composable
fun EmptyCategoriesDarkPreview() {
    // The only difference from the preview above is JalbeDexTheme(true) wrapping the content.
    JalbeDexTheme(true) {
        EmptyCategories {

        }
    }
}
