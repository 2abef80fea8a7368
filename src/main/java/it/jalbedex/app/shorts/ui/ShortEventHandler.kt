/*
 * Turns short events into Android side effects: a Share event starts a bitmap share for its image
 * URI, and a LibraryError shows an error toast.
 */
package it.jalbedex.app.shorts.ui

import android.content.Context
import it.jalbedex.app.common.context.ContextAction
import it.jalbedex.app.common.extension.errorToast
import it.jalbedex.app.common.extension.execute
import it.jalbedex.app.shorts.data.ShortEvent

internal suspend fun handleShortEvent(context: Context, event: ShortEvent) {
    when (event) {
        is ShortEvent.Share -> {
            context.execute(ContextAction.ShareBitmap(imageUri = event.uri))
        }

        is ShortEvent.LibraryError -> {
            context.errorToast(event.error)
        }
    }
}
