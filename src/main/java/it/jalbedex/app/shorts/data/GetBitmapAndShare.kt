/*
 * Records the share image uri and drops the stored card composable.
 */
package it.jalbedex.app.shorts.data

import android.net.Uri

fun getBitmapAndShare(
    state: ShortData,
    uri: Uri?,
): ShortData {
    return state.copy(uri = uri, function = null)
}
