/*
 * Holds the contents and settings click handlers and, inside a row scope, passes both to
 * MediaReadActions in that order.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class ChapterTopBarActions(
  private val onContentsClicked: () -> Unit,
  private val onSettingsClicked: () -> Unit
) {
  @Composable
  fun RowScope.Content() {
    MediaReadActions(
      onContentsClicked,
      onSettingsClicked
    )
  }
}
