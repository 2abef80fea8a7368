/*
 * Builds the body of a quote bottom sheet: a header, an action row and a quote card stacked in one
 * column. The same quote goes to each part, and the close, favorite and share events go out
 * through the caller's lambdas. The card reports its rendered bitmap through onGetBitmap. The
 * previews show a mock quote in the light and dark themes.
 */
package it.jalbedex.app.common.compose.modalsheet

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.quote.CardUI
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.quote.Quote

@Composable
fun SheetQuoteContent(
  quote: Quote,
  hideBottomSheet: () -> Unit,
  onShareClicked: (@Composable () -> Unit) -> Unit,
  onGetBitmap: (Bitmap) -> Unit,
  onFavoriteClicked: () -> Unit
) {
  // The background uses the surface colour of whatever MaterialTheme encloses this sheet, so the
  // previews below only pick up JalbeDexTheme colours through their theme wrappers.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight(align = Alignment.Bottom)
      .background(MaterialTheme.colors.surface)
      .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 40.dp),
    contentAlignment = Alignment.TopStart
  ) {
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start
    ) {
      // The trailing lambda only forwards to hideBottomSheet, so closing the sheet is left to the
      // caller.
      TopQuoteSheet(quote) { hideBottomSheet() }
      SheetQuoteActions(
        quote = quote,
        onFavoriteClicked = onFavoriteClicked,
        onShareClicked = onShareClicked
      ) {
        // The card gets only the quote's text and author. It is passed to SheetQuoteActions as its
        // trailing composable content.
        CardUI(
          onGetBitmap = onGetBitmap,
          quote = quote.text,
          author = quote.author
        )
      }
      // This adds 24dp below the actions, on top of the Box's 40dp bottom padding.
      Spacer(modifier = Modifier.height(24.dp))
    }
  }
}

@Preview(showBackground = true)
@Composable
private fun SheetQuoteContentPreview() {
  // Every callback is a no-op, so the preview renders with sample data and needs no host screen.
  val quote = Quote.mock()
  SheetQuoteContent(
    quote = quote,
    hideBottomSheet = {},
    onShareClicked = {},
    onGetBitmap = {},
    onFavoriteClicked = {},
  )
}

@Preview(name = "light", showBackground = true)
@Composable
private fun AbstractLightPreview() {
  JalbeDexTheme(
    darkTheme = false
  ) {
    // The light and dark previews reuse the plain preview, so they differ only in darkTheme and
    // uiMode.
    SheetQuoteContentPreview()
  }
}

@Preview(name = "dark", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AbstractDarkPreview() {
  JalbeDexTheme(
    darkTheme = true
  ) {
    SheetQuoteContentPreview()
  }
}
