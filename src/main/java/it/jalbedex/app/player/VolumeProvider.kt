/*
 * Builds a relative-volume provider that forwards raise and lower requests to the device's music
 * stream. It starts from the stream's current and maximum volume, read once at creation. After
 * every adjustment it reads the stream back, so the reported volume follows the system value.
 */
package it.jalbedex.app.player

import android.media.AudioManager
import androidx.media.VolumeProviderCompat

fun getVolumeProvider(audio: AudioManager): VolumeProviderCompat {
    val currentVolume: Int = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
    val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val myVolumeProvider = object : VolumeProviderCompat(
        VOLUME_CONTROL_RELATIVE, maxVolume, currentVolume
    ) {
        override fun onAdjustVolume(direction: Int) {
            // Any other direction value, such as zero, changes nothing but still refreshes the
            // reported volume below.
            when (direction) {
                AudioManager.ADJUST_RAISE -> {
                    audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                }
                AudioManager.ADJUST_LOWER -> {
                    audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                }
            }
            // Reading the stream back, rather than adding or subtracting one, reports exactly what
            // the system applied, so raising at the maximum reports the maximum again.
            this.currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    }
    return myVolumeProvider
}
