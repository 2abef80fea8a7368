/*
 * Maps each path module event to its UI reaction; a library error is shown as an error toast.
 */
package it.jalbedex.app.pathmodule.ui

import android.content.Context
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.pathmodule.data.PathModuleEvent

suspend fun handlePathModuleEvent(context: Context, event: PathModuleEvent) = when (event) {
    is PathModuleEvent.LibraryError -> context.errorToast(event.error)
}
