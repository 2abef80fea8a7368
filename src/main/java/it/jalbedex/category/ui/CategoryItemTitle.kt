/*
 * Shows the category name as a centered detail title with 20 dp of horizontal padding.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.detail.DetailTitleItem
import it.jalbedex.category.data.CategoryData

class CategoryItemTitle(
  private val categoryData: CategoryData
) {
  @Composable
  fun LazyItemScope.invoke() {
    // If the entry or its category is null, an empty title is shown rather than the item being
    // dropped.
    val name = categoryData.categoryWithFeedback?.category?.name ?: ""
    DetailTitleItem(name, padding = PaddingValues(horizontal = 20.dp), center = true)
  }
}
