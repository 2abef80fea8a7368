/*
 * Groups the read, listen, read-time and current parts of one progress payload. Every field is
 * nullable and defaults to null, so absent keys decode to null.
 */
package it.jalbedex.app.data.datasource.network.response.progress

import com.squareup.moshi.Json

data class ProgressResponse(
    @Json(name = "read")
    val readProgress: ReadProgressResponse? = null,

    @Json(name = "listen")
    val listenProgress: ListenProgressResponse? = null,

    @Json(name = "read_time")
    val readTime: Long? = null,

    @Json(name = "current")
    val currentProgress: CurrentProgressResponse? = null
)
