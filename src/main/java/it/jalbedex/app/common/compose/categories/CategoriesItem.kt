/*
 * Renders one category as a tappable rounded chip that shows a theme-dependent image next to the
 * category name. A tap always reports a HorizontalList.Category built with SectionType.Abstracts
 * and the displayed CategoryWithFeedback, with null as the second argument. The previews build the
 * chip from mock data and show it under the light and the dark theme.
 */
package it.jalbedex.app.common.compose.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

/**
 * Category Component.
 */
@Composable
fun CategoriesItem(
    categoryWithFeedback: CategoryWithFeedback,
    onClick: (HorizontalList, Pair<String, SectionType>?) -> Unit = { _, _ -> },
) {
    // The padding comes before clickable, so the outer 8dp margin stays outside the tap area and
    // the ripple.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .clickable {
                // The section is fixed to Abstracts and no pair is passed, so a handler that reads
                // the second argument always gets null from this item.
                onClick(HorizontalList.Category(SectionType.Abstracts, categoryWithFeedback), null)
            }
    ) {
        // The modifier order matters: the shadow is drawn before clip so it is not cut off, clip
        // comes before background so the fill is rounded, and the padding comes last so it insets
        // only the content. With a fixed height of 48dp and 8dp top and bottom padding, 32dp is
        // left for the content, which matches the image size.
        Box(
            modifier = Modifier
                .height(48.dp)
                .coloredShadow(
                    color = primaryBlack,
                    alpha = 0.04f,
                    shadowRadius = 8.dp,
                    offsetY = 4.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .border(
                    width = 1.dp,
                    color = if (isLight()) primaryBlack.copy(alpha = 0.16f) else blackDark92,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The light or dark image URL is chosen from isLight(), so the image switches
                // together with the border colour.
                Image(
                    painter = rememberAsyncImagePainter(if (isLight()) categoryWithFeedback.category.image else categoryWithFeedback.category.imageDark),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .size(32.dp)
                )
                Spacer(Modifier.width(8.dp))
                // The name is limited to one line with an ellipsis, so a long name cannot grow
                // past the fixed 48dp height of the chip.
                Text4Books(
                    categoryWithFeedback.category.name,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The mock item is not wrapped in a theme here, so it uses whatever theme is around it; the light
 * and dark previews wrap this preview.
 */
@Composable
@Preview
fun StatisticItemPreview() {
    val categoryWithFeedback = CategoryWithFeedback.mock()
    CategoriesItem(categoryWithFeedback = categoryWithFeedback, onClick = { _, _ -> })
}

/**
 * This preview shows the same item with darkTheme set to false, so the light branches of isLight()
 * are the ones rendered.
 */
@Preview(name = "Light Mode")
@Composable
private fun FilterItemLightPreview() {
    JalbeDexTheme(
        darkTheme = false
    ) {
        StatisticItemPreview()
    }
}

/**
 * This renders the same item under the dark theme, so the isLight() branches for border and image
 * can be checked.
 */
@Preview(name = "Dark Mode")
@Composable
private fun FilterItemDarkPreview() {
    JalbeDexTheme(
        darkTheme = true
    ) {
        StatisticItemPreview()
    }
}
