package it.jalbedex.app.entity.audio

import kotlinx.serialization.Serializable

/**
 * Misure relative a un file audio
 *
 * [seconds] durata in secondi
 */
@Serializable
data class AudioInfo(
    val seconds: Int,
)
