/*
 * Stores every value the category screen's list needs in a Function1 object, so it can be passed
 * wherever a LazyListScope lambda is expected. Calling it forwards the stored values, with the
 * received scope last, to CategoryItems.`lambda` and returns that result as Any.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.category.data.CategoryData
import it.jalbedex.category.data.CategoryState

class CategoryLambda0(
  private val state: CategoryState,
  private val heightBg: Dp,
  private val categoryData: CategoryData,
  private val heightImage: Dp,
  private val onFeedbackClicked: (Feedback) -> Unit,
  private val userData: LazyData<User>,
  private val onAbstractClicked: (Abstract) -> Unit,
  private val onScrollPositionChange: (HorizontalList, Int) -> Unit,
  private val onNextPageRetry: (HorizontalList) -> Unit,
  private val onDotsClicked: (String, String) -> Unit,
  private val title: String,
  private val onSecondaryClicked: (String, String) -> Unit,
  private val secondaryTitle: String
) : Function1<LazyListScope, Any> {
  /**
   * The argument order must match CategoryItems.`lambda`. Several neighbours share a type, such as
   * heightBg and heightImage, onDotsClicked and onSecondaryClicked, or title and secondaryTitle,
   * so a swap would still compile.
   */
  override fun invoke(scope: LazyListScope): Any = CategoryItems.`lambda`(
      state, heightBg, categoryData, heightImage, onFeedbackClicked, userData, onAbstractClicked,
      onScrollPositionChange, onNextPageRetry, onDotsClicked, title, onSecondaryClicked, secondaryTitle, scope)
}
