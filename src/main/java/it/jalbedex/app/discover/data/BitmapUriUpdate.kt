/*
 * Reducer that stores the given bitmap URI in the state and keeps every other field.
 */
package it.jalbedex.app.discover.data

import android.net.Uri

internal class BitmapUriUpdate(private val bitmapUri: Uri) : suspend (DiscoverState) -> DiscoverState {

    override suspend fun invoke(state: DiscoverState): DiscoverState = state.copy(uri = bitmapUri)
}
