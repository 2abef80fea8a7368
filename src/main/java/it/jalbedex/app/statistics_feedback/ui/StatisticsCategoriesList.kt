/*
 * Draws the categories step of the feedback statistics screen: a scrollable list with a centred
 * title, a subtitle and one card per category, above a footer whose save action reports
 * TypeListSave.Categories. Category data comes from state.categories through currentOrPrevious and
 * may be null. Card clicks go straight to onCategoriesClicked, and the footer is enabled only
 * while state.categoriesDiffs holds entries.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.statistics.data.TypeListSave
import it.jalbedex.app.statistics_feedback.R
import it.jalbedex.app.statistics_feedback.data.StatisticsFeedbackState

/**
 * statisticsFeedbackSubtitle is passed to stringResource, so it must be a string resource id.
 */
@Composable
internal fun StatisticsCategoriesList(
    state: StatisticsFeedbackState,
    onCategoriesClicked: (feedback: CategoryWithFeedback) -> Unit = {},
    onSave: (type: TypeListSave) -> Unit = {},
    statisticsFeedbackSubtitle: Int
) {
    // If this is null, no category cards are emitted, but the title and subtitle still show.
    val categoriesItems = state.categories.currentOrPrevious()
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list only the height left over after the footer and the bottom
        // spacer, so the footer stays visible however long the list is.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
        ) {
            item {
                Text(
                    text = stringResource(R.string.statistics_feedback_categories_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 30.sp,
                )
            }
            item(key = "subtitle") {
                Text4Books(
                    text = stringResource(statisticsFeedbackSubtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )
            }
            categoriesItems?.let { categories ->
                itemsIndexed(items = categories) { index, feedback ->
                    Spacer(modifier = Modifier.height(16.dp))
                    StatisticsCategoriesCard(feedback, onClick = onCategoriesClicked)
                    // Every card already has a 16dp gap above it; the last one also gets 32dp
                    // below. With three categories, lastIndex is 2, so only index 2 gets it.
                    if (categories.lastIndex == index) {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth()) {
            // Enabled means at least one category change is pending; with no diffs, saving is
            // blocked.
            Footer(
                enabled = state.categoriesDiffs.isNotEmpty(),
                onSaveClicked = onSave,
                typeListSave = TypeListSave.Categories
            )
        }
        // Keeps a 16dp margin between the footer and the bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
