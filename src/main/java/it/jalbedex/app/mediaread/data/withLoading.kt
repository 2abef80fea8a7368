/*
 * Only the loading flag changes, so the existing data stays in place.
 */
package it.jalbedex.app.mediaread.data

internal fun MediaReadState.withLoading() =
    copy(loading = true)
