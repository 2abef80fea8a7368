/*
 * Shows a modal dialog that tells the user a book cannot be opened, with a theme-dependent
 * illustration, a message containing the book title, and one or two actions. BookDenied composes
 * the dialog only while visible is true and delegates the body to BookDeniedContent. The body
 * offers a shop button plus an underlined close link when the preview has a FULL_AUDIO_BOOK extra
 * with a checkoutUrl, and otherwise a single OK button. The two previews render the body in light
 * and dark theme with mock data.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.core.R
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.abstracts.EExtraType

@Composable
fun BookDenied(
  visible: Boolean,
  abstract: AbstractDetailPreview,
  onClose: () -> Unit = {},
  onShopClicked: () -> Unit = {}
) {
  // When visible is false nothing is composed, so the caller hides the dialog by flipping visible,
  // usually from onClose, which also runs on back press or an outside tap.
  if (visible) Dialog(onDismissRequest = onClose) {
    BookDeniedContent(abstract, onClose, onShopClicked)
  }
}

@Composable
private fun BookDeniedContent(
  preview: AbstractDetailPreview,
  onClose: () -> Unit = {},
  onShopClicked: () -> Unit = {}
) = Box(Modifier.padding(20.dp)) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(MaterialTheme.colors.background, RoundedCornerShape(20.dp))
      .padding(horizontal = 20.dp, vertical = 30.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The drawable is picked on each recomposition, so the picture follows the current light or
    // dark theme.
    val img = if (isLight()) R.drawable.book_denied_light else R.drawable.book_denied_dark
    Image(
      painter = painterResource(id = img),
      contentDescription = null,
      modifier = Modifier
        .fillMaxWidth()
        .height(130.dp)
    )
    Spacer(Modifier.height(20.dp))
    // The book title is passed as the format argument of the string resource.
    val txt = stringResource(R.string.DETAIL_book_denied, preview.title)
    Text4Books(
      text = txt,
      modifier = Modifier.fillMaxWidth(),
      color = MaterialTheme.colors.backgroundFirst,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = archivio,
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(20.dp))
    // find returns the first extra of that type or null; no such extra, or one whose checkoutUrl
    // is null, leads to the OK branch.
    val extra = preview.extras.find { it.type == EExtraType.FULL_AUDIO_BOOK }
    if (extra?.checkoutUrl != null) { // CTA Shop
      val btntxt = stringResource(R.string.DETAIL_book_denied_button)
      // The click first calls onClose and then onShopClicked, so the dialog is asked to close
      // before the shop action runs.
      JalbeDexButton(
        text = btntxt,
        modifier = Modifier.fillMaxWidth(),
        onClick = {
          onClose()
          onShopClicked()
        }
      )
      Spacer(Modifier.height(20.dp))
      val closeTxt = stringResource(R.string.DETAIL_book_denied_close)
      // Underlining the text makes it read as a link; its clickable area spans the full width.
      val closeBtntxt = buildAnnotatedString {
        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
          append(closeTxt)
        }
      }
      Text4Books(
        text = closeBtntxt,
        modifier = Modifier
          .fillMaxWidth()
          .clickable { onClose() },
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = archivio,
        textAlign = TextAlign.Center
      )
    } else { // CTA OK
      val btntxt = stringResource(R.string.DETAIL_book_denied_ok)
      // This button only closes the dialog, with no shop action.
      JalbeDexButton(
        text = btntxt,
        modifier = Modifier.fillMaxWidth(),
        onClick = onClose
      )
    }
  }
}

/**
 * Only the preview argument is passed, so both callbacks stay as the default no-ops.
 */
@Preview(locale = "it", showBackground = true)
@Composable
private fun BookDenied() = JalbeDexTheme(darkTheme = false) {
  BookDeniedContent(AbstractDetailPreview.mock())
}

@Preview(locale = "it", showBackground = true)
@Composable
private fun BookDarkDenied() = JalbeDexTheme(darkTheme = true) {
  BookDeniedContent(AbstractDetailPreview.mock())
}
