/*
 * Turns each one-off AbstractEvent into a side effect on the given Context: share text, a web
 * page, an error toast, or a dialog. The download-completed dialog's positive button dispatches
 * AbstractAction.Offline back to the view model.
 */
package it.jalbedex.app.core.abstracts.ui

import android.app.AlertDialog
import android.content.Context

import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.core.R
import it.jalbedex.app.core.abstracts.data.AbstractAction
import it.jalbedex.app.core.abstracts.data.AbstractEvent
import it.jalbedex.app.core.abstracts.data.AbstractViewModel

suspend fun handleAbstractEvent(
	event: AbstractEvent,
	context: Context,
	viewModel: AbstractViewModel
) {
	when (event) {
		is AbstractEvent.Share -> {
			// The share text takes the form "title: catchline. <localized share label>: deepLink".
			context.execute(
				ContextAction.Share(
					"${event.abstract.title}: ${event.abstract.catchline}. ${
						context.getString(
							R.string.ABSTRACT_share
						)
					}: ${event.deepLink}"
				)
			)
		}

		is AbstractEvent.LibraryError -> context.errorToast(event.error)
		// This branch matches DownloadCompleted as a single value rather than with is, so the
		// event carries no data of its own.
		AbstractEvent.DownloadCompleted -> {
			// AlertDialog needs a context able to host a window, normally an Activity. The
			// negative button only dismisses the dialog.
			AlertDialog.Builder(context)
				.setTitle(R.string.ABSTRACT_download_completed_title)
				.setMessage(R.string.ABSTRACT_download_completed_message)
				.setPositiveButton(R.string.COMMON_download_completed) { _, _ ->
					viewModel.dispatch(AbstractAction.Offline)
				}
				.setNegativeButton(R.string.COMMON_back) { dialogInterface, _ ->
					dialogInterface.dismiss()
				}
				.show()
		}

		is AbstractEvent.DownloadError -> {
			context.errorToast(event.error)
		}

		is AbstractEvent.OpenUrl -> context.execute(ContextAction.OpenWebPage(event.url))
		is AbstractEvent.MediaError -> context.errorToast(event.error)
	}
}
