/*
 * Renders a horizontal row of detail-screen actions: a download slot, a library toggle and, for
 * one language only, a shop button. The download slot has three cases: a loading spinner while
 * downloadStatus is null, the full download control when a status exists and download is enabled,
 * and a locked button otherwise. The composable keeps no state of its own; each tap is passed to a
 * caller-supplied lambda. Private previews render a sample row, alone or wrapped in the app theme
 * in light or dark mode.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.detail.action.DetailAction
import it.jalbedex.app.common.compose.detail.action.DetailDownloadAction
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.core.R
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.entity.download.DownloadStatus

@Composable
fun AbstractActions(
  hasCurrentUserAccess: Boolean,
  downloadStatus: DownloadStatus?,
  isDownloadEnabled: Boolean,
  onShopClicked: () -> Unit,
  onLibraryClicked: () -> Unit,
  onDownloadClicked: () -> Unit,
  onDownloadStopClicked: () -> Unit,
  onDownloadCompletedClicked: () -> Unit,
  contentPadding: PaddingValues = PaddingValues(0.dp),
  language: String,
) {
  // IntrinsicSize.Min makes the row only as tall as its children need. The padding comes after
  // fillMaxWidth, so it is applied inside the full width.
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .padding(contentPadding),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // A null status is treated as not yet known, so a spinner takes the place of any download
    // button.
    if (downloadStatus != null) {
      if (isDownloadEnabled) {
        DetailDownloadAction(
          downloadStatus = downloadStatus,
          onDownloadClicked = onDownloadClicked,
          onDownloadStopClicked = onDownloadStopClicked,
          onDownloadCompletedClicked = onDownloadCompletedClicked,
        )
      } else {
        // The locked button still calls onDownloadClicked, so the caller decides what a tap does
        // while download is disabled.
        DetailAction(
          icon = R.drawable.locked,
          textId = R.string.COMMON_detail_download,
          onClick = onDownloadClicked,
        )
      }
    } else {
      // weight(1f) gives the spinner box all leftover row width, so the library and shop actions
      // sit at the end.
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.Center,
      ) {
        Loading(
          modifier = Modifier.size(50.dp),
          visible = true,
        )
      }
    }
    // hasCurrentUserAccess picks both the icon and the label, and is also passed on as library.
    DetailAction(
      icon = if (hasCurrentUserAccess) R.drawable.library_on else R.drawable.library_off,
      textId = if (hasCurrentUserAccess) R.string.COMMON_detail_library_on else R.string.COMMON_detail_library_off,
      animate = true,
      onClick = onLibraryClicked,
      library = hasCurrentUserAccess,
    )
    // The shop button appears only when language equals AppLanguage.IT's code; the preview passes
    // "en", so it shows no shop button.
    if (language == AppLanguage.IT.code) {
      DetailAction(
        icon = R.drawable.shop,
        textId = R.string.COMMON_detail_shop,
        onClick = onShopClicked,
      )
    }
  }
}

@Preview
@Composable
private fun AbstractActionsPreview() {
  AbstractActions(
    hasCurrentUserAccess = true,
    downloadStatus = DownloadStatus.ReadyToDownload,
    isDownloadEnabled = true,
    onShopClicked = {},
    onLibraryClicked = {},
    onDownloadClicked = {},
    onDownloadStopClicked = {},
    onDownloadCompletedClicked = {},
    language = "en",
  )
}

@PreviewLightDark
@Composable
private fun AbstractActionsLightPreview() {
  JalbeDexTheme(darkTheme = false) {
    AbstractActionsPreview()
  }
}

@Preview
@Composable
private fun AbstractActionsDarkPreview() {
  JalbeDexTheme(darkTheme = true) {
    AbstractActionsPreview()
  }
}
