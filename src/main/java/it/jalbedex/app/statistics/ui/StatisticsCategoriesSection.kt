/*
 * Renders the favourite-categories block of the statistics screen: a header row, a fixed gap, then
 * either an empty-state card or a horizontally scrolling StaggeredGrid of CategoriesItem entries.
 * Which body appears depends on whether categoriesFavourites is null, empty or filled. The edit
 * link and the empty card both call openStatisticsFeedback with TypeListSave.Categories. Item taps
 * are forwarded to onHorizontalListClicked through CategoriesItem. The header, spacer and body are
 * emitted as siblings with no wrapping layout, so the caller's parent decides how they stack.
 */
package it.jalbedex.app.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.categories.CategoriesItem
import it.jalbedex.app.common.compose.grid.StaggeredGrid
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.TypeListSave

/**
 * The color and stroke parameters are used only for the empty card's outline. A null list and an
 * empty list are treated differently: null gets neither the edit link nor the empty card, only an
 * empty grid.
 */
@Composable
internal fun StatisticsCategoriesSection(
    categoriesFavourites: List<CategoryWithFeedback>?,
    color: Color,
    stroke: Stroke,
    openStatisticsFeedback: (TypeListSave) -> Unit,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text4Books(
            text = stringResource(id = R.string.STATISTICS_categories_title),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Start
        )
        // The weighted spacer takes all the free width in the row, so the edit link, when present,
        // sits at the far end and the title stays at the start.
        Spacer(modifier = Modifier.weight(1f))
        // isNullOrEmpty hides the edit link for both null and empty lists, so editing is offered
        // only when at least one category is shown. The empty card below supplies its own entry
        // point to the same action.
        if (!categoriesFavourites.isNullOrEmpty()) {
            Text4Books(
                text = stringResource(id = R.string.STATISTICS_edit),
                modifier = Modifier.clickable {
                    openStatisticsFeedback(TypeListSave.Categories)
                },
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 16.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio
            )
        }
    }
    // This gap is emitted whichever body follows, so the spacing under the header is the same in
    // every state.
    Spacer(modifier = Modifier.height(24.dp))
    // The empty-state card is shown only for a loaded, empty list; a null list falls through to the grid
    if (categoriesFavourites != null && categoriesFavourites.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (isLight()) secondaryYellowLight else blackDark92)
                .drawBehind {
                    // The modifier chain applies clip, then background, then drawBehind. The
                    // outline is therefore painted over the tinted fill but under the text.
                    // Because it is drawn after the clip, the half of the stroke that falls
                    // outside the rounded bounds is cut off.
                    drawRoundRect(
                        color = color,
                        cornerRadius = CornerRadius(8.dp.toPx()),
                        style = stroke
                    )
                }
                .clickable {
                    // The whole card is the tap target and triggers the same action as the
                    // header's edit link, so the empty state leads straight to adding categories.
                    openStatisticsFeedback(TypeListSave.Categories)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text4Books(
                text = stringResource(id = R.string.STATISTICS_categories_no_data),
                modifier = Modifier.padding(top = 24.dp, start = 24.dp, end = 24.dp),
                color = MaterialTheme.colors.secondary,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 19.dp, bottom = 27.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.plus_primary),
                    contentDescription = "",
                    tint = MaterialTheme.colors.primaryVariant
                )
                Text4Books(
                    text = stringResource(id = R.string.STATISTICS_add),
                    modifier = Modifier.padding(start = 13.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                )
            }
        }
    } else StaggeredGrid(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 10.dp, end = 5.dp, bottom = 16.dp),
        rows = 2
    ) {
        // When the list is null, forEach is skipped and the grid has no children. The grid is
        // given rows = 2. Because horizontalScroll comes before fillMaxWidth in its modifier
        // chain, items that do not fit the screen width scroll sideways instead of being squeezed.
        categoriesFavourites?.forEach { category ->
            CategoriesItem(category, onHorizontalListClicked)
        }
    }
}
