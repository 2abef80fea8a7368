/*
 * Serializable holder for five nullable thumbnail strings, plus a fixed sample factory.
 */
package it.jalbedex.app.entity

import kotlinx.serialization.Serializable

@Serializable
data class Thumbs(
    val smallThumb: String?,
    val listThumb: String?,
    val largeThumb: String?,
    val carouselThumb: String?,
    val detailThumb: String?,
) {
    companion object {
        /**
         * Values map in constructor order, so smallThumb gets "5" and detailThumb "16".
         */
        fun mock(): Thumbs =
            Thumbs("5", "10", "15", "12", "16")
    }
}
