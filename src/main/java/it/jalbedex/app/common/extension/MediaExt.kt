/*
 * Picks where to resume a piece of media from its current progress. Zero or completed progress
 * goes to the detail screen. Otherwise it goes to the reader or audio action, chosen by the
 * progress source.
 */
package it.jalbedex.app.common.extension

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.navigation.NavigationAction

suspend fun Media.resume(
    navigator: suspend (NavigationAction) -> Unit,
    detailAction: NavigationAction,
    readAction: NavigationAction,
    audioAction: NavigationAction
) {
    val progress = when (this) {
        is Media.AbstractMedia -> abstractDetail.currentProgress
        is Media.ArticleMedia -> article.currentProgress
        is Media.BookMedia -> book.currentProgress
        is Media.TheUpdateMedia -> update.currentProgress
    }

    // For example, a value of 0.4 that is not completed, with source AUDIO, skips this return and
    // runs audioAction.
    if (progress.value == 0F || progress.completed) return navigator(detailAction)

    val action = when (progress.source) {
        EProgressSource.READ -> readAction
        EProgressSource.AUDIO -> audioAction
    }

    navigator(action)
}
