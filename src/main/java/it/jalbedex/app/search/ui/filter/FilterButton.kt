/*
 * Builds the search filter button, whose label is followed by the number of active filters when
 * that number is above zero. The same label and count feed both a plain string and a styled
 * string, in which the count is drawn in the yellow accent. The two previews show the light theme
 * with a count and the dark theme without one.
 */
package it.jalbedex.app.search.ui.filter

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.search.R

@Composable
fun FilterButton(count: Int, onClick: () -> Unit = {}) {
  val label = stringResource(R.string.SEARCH_filter_button)
  // The active filter count is appended only when at least one filter is set
  val text = if (count > 0) "$label ($count)" else label
  JalbeDexButton(
    text = text,
    modifier = Modifier.width(IntrinsicSize.Max),
    textAnnotated = buildAnnotatedString {
      withStyle(style = SpanStyle(color = Color.White)) {
        append(label)
      }

      withStyle(style = SpanStyle(color = secondaryYellow)) {
        // With count 3 the styled text is the white label then a yellow " (3)". A count of zero or
        // below leaves this span empty.
        if (count > 0) {
          append(" ($count)")
        }
      }
    },
    shape = RoundedCornerShape(8.dp),
    icon = R.drawable.filters,
    iconSize = 18.dp,
    iconTint = secondaryYellow,
    backgroundBrush = Brush.color(primary),
    textColor = Color.White,
    iconPadding = 8.dp,
    buttonPadding = PaddingValues(16.dp, 8.dp),
    onClick = onClick
  )
}

@Preview
@Composable
private fun FilterButtonPreview() {
  JalbeDexTheme(false) {
    // A count of 2 shows the suffix.
    FilterButton(2)
  }
}

@Preview
@Composable
private fun FilterButtonDarkPreview() {
  JalbeDexTheme(true) {
    // A count of zero shows only the label.
    FilterButton(0)
  }
}
