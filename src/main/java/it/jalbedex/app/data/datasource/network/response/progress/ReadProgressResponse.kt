/*
 * Decodes a reading position and its total through Moshi and converts them into a ReadProgress.
 */
package it.jalbedex.app.data.datasource.network.response.progress

import com.squareup.moshi.Json
import it.jalbedex.app.entity.progress.ReadProgress

data class ReadProgressResponse(
    @Json(name = "current")
    val current: Int? = null,

    @Json(name = "total")
    val total: Int? = null
) {
    /**
     * Returns null unless both current and total are present. Otherwise the two integers pass
     * through unchanged.
     */
    fun toReadProgress(): ReadProgress? {
        return ReadProgress(
            current = current ?: return null,
            total = total ?: return null
        )
    }
}
