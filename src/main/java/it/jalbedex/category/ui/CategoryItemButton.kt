/*
 * Renders a centered pill-shaped button in a lazy list item that shows whether the category is
 * liked and, when clicked, sends back the opposite feedback. The class holds the category data and
 * the callback. The composable compares the current feedback with Feedback.Like, and that single
 * check picks the label, the fill colour and the value given to the callback.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.category.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.category.data.CategoryData

class CategoryItemButton(
  private val categoryData: CategoryData,
  private val onFeedbackClicked: (Feedback) -> Unit
) {
  @Composable
  fun LazyItemScope.invoke() {
    val data = categoryData
    val function = onFeedbackClicked
    Box(
      modifier = Modifier
        .fillMaxWidth(),
      contentAlignment = Alignment.Center
    ) {
      // A null categoryWithFeedback counts as not liked, so the button shows the "add to
      // favourite" label and a click sends Feedback.Like.
      val label = if(data.categoryWithFeedback?.feedback == Feedback.Like)
          stringResource(R.string.CATEGORY_added_to_favourite_categories) else stringResource(R.string.CATEGORY_add_to_favourite_categories)
      val backgroundFirst = MaterialTheme.colors.backgroundFirst
      val bold = FontWeight.Bold
      val sp = 14.sp
      // IntrinsicSize.Max makes the button as wide as its label needs. It is filled only when
      // liked: secondaryVioletLight in light theme, otherwise primary at 24% alpha. When not liked
      // it is transparent and only the primary border shows.
      JalbeDexButton(
        text = label,
        modifier = Modifier
          .width(IntrinsicSize.Max)
          .align(Alignment.Center),
        backgroundBrush = Brush.color(if(data.categoryWithFeedback?.feedback == Feedback.Like) if(isLight())
            secondaryVioletLight else MaterialTheme.colors.primary.copy(alpha = 0.24f) else Color.Transparent),
        buttonPadding = PaddingValues(horizontal = 26.dp),
        textColor = backgroundFirst,
        borderColor = primary,
        borderStroke = 1.dp,
        fontSize = sp,
        shape = RoundedCornerShape(32.dp),
        fontWeight = bold,
        // Toggles between a like and no feedback
        onClick = {
          function(if (data.categoryWithFeedback?.feedback == Feedback.Like) Feedback.Empty else Feedback.Like)
        }
          ,
      )
    }
  }
}
