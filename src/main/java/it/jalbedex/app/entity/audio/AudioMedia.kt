/*
 * Groups an audio duration in seconds with a nullable URL and nullable error string.
 */
package it.jalbedex.app.entity.audio

data class AudioMedia(
    val seconds: Int,
    val url: String?,
    val audioError: String?
)
