/*
 * Parses audio JSON and converts it to Audio or AudioInfo entities; both conversions return null
 * when seconds is absent.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioError
import it.jalbedex.app.entity.audio.AudioInfo

data class AudioResponse(
    @Json(name = "seconds") val seconds: Int? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "err") val err: String? = null
) {
    /**
     * The url passes through emptyOrBlankToNull. "requires_subscription" gives
     * RequiresSubscription, other non-empty err text gives Unknown(err), and an empty or null err
     * gives no error.
     */
    fun toAudio() = seconds?.let { Audio(it, url.emptyOrBlankToNull(), when (err) {
        "requires_subscription" -> AudioError.RequiresSubscription
        is String -> if (err.isNotEmpty()) AudioError.Unknown(err) else null
        else -> null
    }) }
    fun toAudioInfo() = seconds?.let { AudioInfo(it) }
}
