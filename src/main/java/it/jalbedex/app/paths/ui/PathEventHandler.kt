/*
 * Handles path screen events as a suspend function. A library error shows an error toast built
 * from the event's error, and a share event does nothing.
 */
package it.jalbedex.app.paths.ui

import android.content.Context
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.paths.data.PathEvent

internal class PathEventHandler(private val context: Context) : suspend (PathEvent) -> Unit {
    override suspend fun invoke(event: PathEvent) {
        when (event) {
            is PathEvent.LibraryError -> context.errorToast(event.error)
            is PathEvent.Share -> Unit
        }
    }
}
