/*
 * Wraps a progress-update reply, pairing the current progress with the xp_x_book value.
 */
package it.jalbedex.app.data.datasource.network.response.progress

import com.squareup.moshi.Json
import it.jalbedex.app.entity.progress.CurrentProgress

data class ProgressUpdateResponse (
    @Json(name = "progress")
    val progress: CurrentProgressResponse? = null,

    @Json(name = "xp_x_book")
    val xpXBook: Int? = null,
) {
   /**
    * Passes xpXBook down, so a missing value becomes 50 there. A missing progress object yields
    * null.
    */
   fun toCurrentProgress(): CurrentProgress? {
       return progress?.toCurrentProgress(xpXBook = xpXBook)
   }
}
