/*
 * Wraps CategoryImage as a lazy list item, passing both heights and the category's feedback entry
 * through unchanged, even when that entry is null.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import it.jalbedex.category.data.CategoryData

class CategoryItemImage(
  private val heightBg: Dp,
  private val categoryData: CategoryData,
  private val heightImage: Dp
) {
  @Composable
  fun LazyItemScope.invoke() {
    CategoryImage(heightBg, categoryData.categoryWithFeedback, heightImage)
  }
}
