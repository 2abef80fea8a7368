/*
 * Shows the category's news abstracts, taken from state.abstractsNews, as a horizontal list in a
 * lazy list item. The list is tagged HorizontalList.CategoryNews, so the page-change and retry
 * callbacks can tell which list fired. Item clicks, page changes and dots clicks go straight to
 * the caller's lambdas, and the "more" action is wired to onNextPageRetry.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.category.data.CategoryState

class CategoryItemNews(
  private val state: CategoryState,
  private val userData: LazyData<User>,
  private val onAbstractClicked: (Abstract) -> Unit,
  private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
  private val onNextPageRetry: (HorizontalList) -> Unit,
  private val onDotsClicked: (String, String) -> Unit
) {
  @Composable
  fun LazyItemScope.invoke() {
    AbstractsHorizontalList(
      horizontalList = HorizontalList.CategoryNews,
      items = state.abstractsNews,
      userData = userData,
      onItemClicked = onAbstractClicked,
      onPageChanged = onScrollPositionChange,
      onMoreClicked = onNextPageRetry,
      onDotsClicked = onDotsClicked,
    )
  }
}
