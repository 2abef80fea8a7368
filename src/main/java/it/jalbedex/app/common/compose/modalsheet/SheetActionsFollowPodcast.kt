/*
 * Flips the follow flag, then passes the sheet item's podcast id to the follow callback.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.runtime.MutableState
import it.jalbedex.app.entity.articles.Article

internal fun sheetActionsFollowPodcast(
  followPodcast: (Any?) -> Unit,
  itemSheet: Any,
  showFollow: MutableState<Boolean>,
) {
  showFollow.value = !showFollow.value
  // A non-Article item makes this cast throw ClassCastException after the flag has already
  // flipped.
  followPodcast((itemSheet as Article).podcastId) }
