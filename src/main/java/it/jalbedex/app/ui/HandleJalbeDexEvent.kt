/*
 * Turns each one-shot app event into a visible side effect: starting a Play in-app update flow,
 * showing a toast, or opening a share action with composed text. Every branch works through the
 * passed Context, and the view model is read only for its update manager.
 */
package it.jalbedex.app.ui

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import it.jalbedex.app.JalbeDexEvent
import it.jalbedex.app.JalbeDexViewModel
import it.jalbedex.app.R
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.common.extension.findActivity
import it.jalbedex.app.common.extension.toast

suspend fun handleJalbeDexEvent(
    context: Context,
    viewModel: JalbeDexViewModel,
    event: JalbeDexEvent
) {
    when (event) {
        is JalbeDexEvent.StartFlexibleUpdate -> {
            // If no Activity can be found from this Context, the update flow is skipped and
            // nothing is reported.
            context.findActivity()?.let {
                viewModel.appUpdateManager.startUpdateFlow(
                    event.appUpdateInfo,
                    it,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            }
        }

        is JalbeDexEvent.StartImmediateUpdate -> {
            // Same as the flexible branch except for the IMMEDIATE type, which in Play Core runs a
            // full-screen update the user must finish or cancel.
            context.findActivity()?.let {
                viewModel.appUpdateManager.startUpdateFlow(
                    event.appUpdateInfo,
                    it,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }

        // Matched as an object rather than with an is-check, since this event carries no data.
        JalbeDexEvent.DownloadCompleted -> {
            context.toast(
                message = context.getString(R.string.ABSTRACT_download_completed_title),
                long = false
            )
        }

        is JalbeDexEvent.DownloadError -> context.errorToast(event.error)
        is JalbeDexEvent.LibraryError -> context.errorToast(event.error)
        is JalbeDexEvent.AddToQueueError -> context.errorToast(event.error)

        is JalbeDexEvent.ShareAbstract -> {
            // The abstract may be null, and StringBuilder writes a null value as the text "null",
            // so a missing abstract gives "null: null. " followed by the share label and the deep
            // link.
            val shareText = with(event.abstract) {
                StringBuilder()
                    .append(this?.title)
                    .append(": ")
                    .append(this?.catchline)
                    .append(". ")
                    .append(context.getString(R.string.ABSTRACT_share))
                    .append(": ")
                    .append(event.deepLink)
                    .toString()
            }
            context.execute(action = ContextAction.Share(shareText))
        }

        is JalbeDexEvent.ShareTheUpdate -> {
            // The news URL fills the format placeholder of the string resource; the surrounding
            // wording comes from resources.
            val shareText = context.getString(
                R.string.UPDATE_source_share,
                event.theUpdate.newsUrl
            )
            context.execute(action = ContextAction.Share(shareText))
        }

        is JalbeDexEvent.ShareAbstractSeries -> {
            // Title and deep link fill the resource's format arguments in that order.
            val text = context.getString(
                R.string.COMMON_bookseries_share,
                event.abstractSeriesDetail.title,
                event.deepLink
            )
            context.execute(ContextAction.Share(text))
        }

        is JalbeDexEvent.ShareArticle -> {
            // Article and podcast events build their own share text from the Context, unlike the
            // branches above that compose it here.
            context.execute(action = ContextAction.Share(event.text(context)))
        }

        is JalbeDexEvent.SharePodcast -> {
            context.execute(action = ContextAction.Share(event.text(context)))
        }

        is JalbeDexEvent.FollowPodcastError -> {
            context.errorToast(event.error)
        }
    }
}
