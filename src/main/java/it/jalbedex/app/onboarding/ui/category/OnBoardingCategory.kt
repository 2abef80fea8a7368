/*
 * Draws one selectable onboarding category as a 48dp rounded card with a thumbnail, the category
 * name and a radio indicator, and reports taps through a callback. The composable keeps no state
 * of its own. The item's isSelected flag drives both the border colour and the radio icon. The
 * caller must therefore update that item and recompose for a tap to show. The current theme, read
 * through isLight, picks both the image variant and the radio drawable.
 */
package it.jalbedex.app.onboarding.ui.category

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.onboarding.R
import it.jalbedex.app.onboarding.data.CategoryItem

/**
 * The callback receives the item unchanged. Deciding the new selection is left to the caller.
 */
@Composable
internal fun OnBoardingCategory(
    item: CategoryItem,
    onCategoryClicked: (item: CategoryItem) -> Unit
) {

    val shadowColor = primaryBlack
    val shadowAlpha = 0.04f
    val shadowRadius = 8.dp
    val shadowX = 4.dp

   // The border colour is one of the two visual cues of selection; the radio icon below is the
   // other.
   val colorBorder = if (item.isSelected)
        MaterialTheme.colors.primaryVariant
    else MaterialTheme.colors.onSecondary

    // The background and the border use the same 8dp rounded shape, so the fill and the outline
    // line up. Because clickable comes last in the chain on the outer Box, the whole 48dp card is
    // tappable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .coloredShadow(
                color = shadowColor,
                alpha = shadowAlpha,
                shadowRadius = shadowRadius,
                offsetY = shadowX
            )
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = colorBorder,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable {
                onCategoryClicked(item)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A light theme loads item.category.image and a dark theme loads imageDark. Coil loads
            // the picture asynchronously, but the fixed 32dp size keeps the row layout stable
            // while it loads.
            Image(
                painter = rememberAsyncImagePainter(
                    model = if (isLight()) item.category.image else item.category.imageDark
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(4.dp))
            )

            Spacer(modifier = Modifier.width(10.dp))

            // weight(1f) gives the name whatever width the 32dp image, the two 10dp spacers and
            // the 24dp radio leave over. A long name is cut to one line with an ellipsis, so it
            // never pushes the radio out of the row.
            Text4Books(
                text = item.category.name,
                modifier
                = Modifier.weight(1f),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.width(10.dp))

            // There are four cases: selected in light uses radio_filled_light, selected in dark
            // uses radio_filled_dark, unselected in light uses radio_light, and unselected in dark
            // uses radio_dark.
            val radioImage = if (item.isSelected) {
                if (isLight()) {
                    R.drawable.radio_filled_light
                } else R.drawable.radio_filled_dark
            } else {
                if (isLight()) {
                    R.drawable.radio_light
                } else R.drawable.radio_dark
            }

            // contentDescription is null, so accessibility services skip this icon.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(radioImage),
                contentDescription = null
            )
        }
    }
}
