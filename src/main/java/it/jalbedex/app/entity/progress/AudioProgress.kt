/*
 * Serializable pair of current and total integer counts for audio progress.
 */
package it.jalbedex.app.entity.progress

import kotlinx.serialization.Serializable

@Serializable
data class AudioProgress(
    val current: Int,
    val total: Int,
) {
    companion object {
        /**
         * Sample progress of 100 out of 200, which is halfway.
         */
        fun mock() = AudioProgress(100, 200)
    }
}
