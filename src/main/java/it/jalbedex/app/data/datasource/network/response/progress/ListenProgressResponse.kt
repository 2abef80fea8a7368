/*
 * Decodes an audio listening position and its total through Moshi and converts them into an
 * AudioProgress.
 */
package it.jalbedex.app.data.datasource.network.response.progress

import com.squareup.moshi.Json
import it.jalbedex.app.entity.progress.AudioProgress

data class ListenProgressResponse(
    @Json(name = "current")
    val current: Int? = null,

    @Json(name = "total")
    val total: Int? = null
) {
    /**
     * Returns null unless both current and total are present.
     */
    fun toAudioProgress(): AudioProgress? {
        return AudioProgress(
            current = current ?: return null,
            total = total ?: return null
        )
    }
}
