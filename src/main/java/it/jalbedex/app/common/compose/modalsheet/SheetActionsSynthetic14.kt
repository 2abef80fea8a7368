/*
 * Captures every value the sheet content needs. When it is called with a Composer and an int, it
 * forwards all of them in a fixed order, followed by those two arguments, to sheetActionsLambda14.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.Composer
import it.jalbedex.app.entity.download.DownloadStatus

// Composable content of the sheet; the two trailing ints are passed through to the composable body.
internal class SheetActionsSynthetic14(
  private val itemSheet: Any,
  private val freeContentOrPremium: Boolean,
  private val status: DownloadStatus,
  private val hideBottomSheet: Boolean,
  private val onFavoriteArticle: (Any?) -> Unit,
  private val onPlayedArticle: (Any?) -> Unit,
  private val onAddToQueueClicked: () -> Unit,
  private val onStartLaterClicked: () -> Unit,
  private val onDownloadClicked: () -> Unit,
  private val onDownloadCompletedClicked: () -> Unit,
  private val onLibraryClicked: () -> Unit,
  private val onNavigateToProTheme: () -> Unit,
  private val isArticleInQueue: Boolean,
  private val followPodcast: (Any?) -> Unit,
  private val addedToLibrary: Boolean,
  private val `$notChanged`: Int,
  private val `$notChanged1`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * The argument order must match sheetActionsLambda14's parameters, because many neighbouring
   * ones share a type (Boolean, () -> Unit), so a swap would still compile but wire up the wrong
   * callback.
   */
  public override fun invoke(p0: Composer, p1: Int) {
    // The two captured ints go ahead of the Composer and the call's own int, which come last.
    sheetActionsLambda14(itemSheet, freeContentOrPremium, status, hideBottomSheet,
        onFavoriteArticle, onPlayedArticle, onAddToQueueClicked, onStartLaterClicked,
        onDownloadClicked, onDownloadCompletedClicked, onLibraryClicked, onNavigateToProTheme,
        isArticleInQueue, followPodcast, addedToLibrary, `$notChanged`, `$notChanged1`, p0, p1)
  }
}
