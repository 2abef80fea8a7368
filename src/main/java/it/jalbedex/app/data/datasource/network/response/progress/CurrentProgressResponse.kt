/*
 * Holds the current-progress fields decoded by Moshi and turns them into a CurrentProgress. It
 * returns null when a required field is missing or the source string is not recognised.
 */
package it.jalbedex.app.data.datasource.network.response.progress

import com.squareup.moshi.Json
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.EProgressSource

data class CurrentProgressResponse (
    @Json(name = "completed")
    val completed: Boolean? = null,

    @Json(name = "ever_completed")
    val everCompleted: Boolean? = null,

    @Json(name = "first_completed")
    val firstCompleted: Boolean? = null,

    @Json(name = "value")
    val value: Float? = null,

    @Json(name = "source")
    val source: String? = null,
) {
    /**
     * Completed, everCompleted, value and a mapped source are required, and each elvis return
     * exits the whole function with null. firstCompleted falls back to false and xpXBook falls
     * back to 50, so calling with no argument gives xpXBook 50.
     */
    fun toCurrentProgress(xpXBook: Int? = null): CurrentProgress? {
        return CurrentProgress(
            completed = completed ?: return null,
            everCompleted = everCompleted ?: return null,
            value = value ?: return null,
            source = mapSource() ?: return null,
            firstCompleted = firstCompleted ?: false,
            xpXBook = xpXBook ?: 50,
        )
    }

    /**
     * Only "listen" and "read" are matched. Any other string, or a null source, gives null, which
     * makes toCurrentProgress return null.
     */
    private fun mapSource(): EProgressSource? {
        return when (source) {
            "listen" -> EProgressSource.AUDIO
            "read" -> EProgressSource.READ
            else -> null
        }
    }
}
