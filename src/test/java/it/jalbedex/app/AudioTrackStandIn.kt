package it.jalbedex.app

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * A device's audio output, a stand-in: Robolectric's AudioTrack counts every frame written as
 * played at once, so a player ran through minutes of audio in a moment. Here, as on a device, the
 * frames written are played at the track's sample rate while it plays (on the app's clock, which
 * the tests move), and stop while it is paused; a write takes no more than the room left in the
 * track's buffer (Robolectric's took all, so audio written ahead kept an old speed for minutes).
 */
@Implements(AudioTrack::class)
class AudioTrackStandIn : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    /** Frames played before the last play(). */
    private var played = 0L

    /** When the last play() came (uptime ms), or -1 while the track doesn't play. */
    private var playingSince = -1L

    @Implementation
    override fun play() {
        super.play()
        playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        played = position()
        playingSince = -1
        reflector(AudioTrackReflector::class.java, track).pause()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = position().toInt()

    /** Takes no more than the room left in the track's buffer, as a device's track does. */
    @Implementation
    protected fun write(audioData: ByteBuffer, sizeInBytes: Int, writeMode: Int): Int {
        val frameSize = track.channelCount * if (track.audioFormat == AudioFormat.ENCODING_PCM_FLOAT) 4 else 2
        val room = track.bufferSizeInFrames - (super.getPlaybackHeadPosition() - position())
        return reflector(AudioTrackReflector::class.java, track)
            .write(audioData, minOf(sizeInBytes.toLong(), maxOf(0L, room) * frameSize).toInt(), writeMode)
    }

    private fun position(): Long {
        val elapsed = if (playingSince < 0) 0 else (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000
        return minOf(super.getPlaybackHeadPosition().toLong(), played + elapsed)
    }

    @ForType(AudioTrack::class)
    private interface AudioTrackReflector {
        @Direct
        fun pause()

        @Direct
        fun write(audioData: ByteBuffer, sizeInBytes: Int, writeMode: Int): Int
    }
}
