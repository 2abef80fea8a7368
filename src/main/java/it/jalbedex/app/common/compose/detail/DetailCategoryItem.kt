/*
 * Renders a fixed-height card for one category in a detail screen: a small caption over the
 * category's name, with a right-arrow icon at the far end. The card does not navigate on its own.
 * A tap wraps the category in a HorizontalList.Category, tagged SectionType.Abstracts with
 * Feedback.Like, and passes it to onHorizontalListClicked. Colours depend on isLight(), so the
 * card follows the active theme. The two previews give JalbeDexTheme an empty body, so they show
 * no card.
 */
package it.jalbedex.app.common.compose.detail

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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

/**
 * The caller supplies title, which is shown as the caption. abstractDataCategory supplies both the
 * displayed name and the payload sent on click.
 */
@Composable
fun DetailCategoryItem(
    title: String,
    values: PaddingValues = PaddingValues(0.dp),
    abstractDataCategory: Category,
    onHorizontalListClicked: (HorizontalList) -> Unit
) {
    // In light theme the border and the fill use the same violet, so the border blends into the
    // card. In dark theme the border is backgroundFirst at 8% alpha, drawn around a blackDark96
    // fill.
    val borderColor =
        if (isLight()) secondaryVioletLight else MaterialTheme.colors.backgroundFirst.copy(alpha = 0.08f)
    val stroke = BorderStroke(1.dp, borderColor)
    val backgroundColor =
        if (isLight()) secondaryVioletLight else blackDark96


    // Modifier order matters here. padding(values) comes before height, border, background and
    // clickable, so the outer padding stays transparent and does not respond to taps. The 80dp
    // applies inside that padding: with 8dp vertical padding the total height is 96dp.
    Box (modifier = Modifier
        .fillMaxWidth()
        .padding(values)
        .height(80.dp)
        .border(stroke, RoundedCornerShape(8.dp))
        .background(backgroundColor, RoundedCornerShape(8.dp))
        .clickable {
            // The feedback is always Feedback.Like and the section is always Abstracts, whatever
            // the category's real feedback or origin.
            onHorizontalListClicked(
                HorizontalList.Category(
                    SectionType.Abstracts,
                    CategoryWithFeedback(abstractDataCategory, Feedback.Like)
                )
            )
        }){

        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start){
            Text4Books(
                text = title,
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = archivio,
            )

            Spacer(modifier = Modifier.height(5.dp))
            // Top alignment keeps the arrow level with the top of the name rather than centred on
            // the row.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text4Books(
                    text = abstractDataCategory.name,
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                )
                // The weighted spacer takes all leftover row width, which pushes the arrow box to
                // the end edge.
                Spacer(modifier = Modifier.weight(1f))
                Box(contentAlignment = Alignment.TopStart){
                    // A null contentDescription marks the arrow as decorative, so accessibility
                    // services skip it. The tint follows primaryVariant, matching the caption
                    // colour.
                    Image(
                        painter = painterResource(R.drawable.arrow_right),
                        null,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )
                }
            }

        }
    }

}

@Composable
@Preview("Detail Category Item Preview", showBackground = true)
private fun DetailTitleItemPreview() {
    JalbeDexTheme(false) {
    }
}

@Composable
@Preview("Detail Category Item Dark Preview", showBackground = true)
private fun DetailTitleItemDarkPreview() {
    JalbeDexTheme(true) {
    }
}
