/*
 * Turns one-shot article events into feedback on the given Context: a confirmation dialog, toasts,
 * or a share action. Only the dialog's positive button calls back into the view model, by
 * dispatching the Offline action.
 */
package it.jalbedex.app.article.ui

import android.app.AlertDialog
import android.content.Context
import it.jalbedex.app.article.R
import it.jalbedex.app.article.data.ArticleAction
import it.jalbedex.app.article.data.ArticleEvent
import it.jalbedex.app.article.data.ArticleViewModel
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.toast

fun handleArticleEvent(
    event: ArticleEvent,
    context: Context,
    viewModel: ArticleViewModel,
) {
    when (event) {
        is ArticleEvent.DownloadCompleted -> {
            // The negative button only dismisses the dialog, so the view model hears nothing
            // unless the user accepts.
            AlertDialog.Builder(context)
                .setTitle(R.string.ARTICLE_download_completed_title)
                .setMessage(R.string.ARTICLE_download_completed_message)
                .setPositiveButton(R.string.COMMON_detail_download_done_article) { _, _ ->
                    viewModel.dispatch(ArticleAction.Offline)
                }
                .setNegativeButton(R.string.COMMON_back) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        ArticleEvent.MissingAudio -> {
            // The message comes from a string resource, unlike the error branches below, which
            // pass the event's error straight to errorToast.
            context.toast(
                context.getString(R.string.COMMON_error_missing_audio_article)
            )
        }

        is ArticleEvent.DownloadError -> context.errorToast(event.error)
        is ArticleEvent.LibraryError -> context.errorToast(event.error)
        is ArticleEvent.Share -> context.execute(ContextAction.Share(event.text(context)))
    }
}
