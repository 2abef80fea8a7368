/*
 * Registers a scroll listener with no overridden callbacks on the RecyclerView.
 */
package it.jalbedex.app.core.extension

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.onLastElementReached() {
    val emptyListener = object : RecyclerView.OnScrollListener() {}
    addOnScrollListener(emptyListener)
}
