package it.jalbedex.app.player

import android.app.Application
import it.jalbedex.app.player.controller.PlayerController
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's rule for signed audio URLs (CloudFront "Expires", S3 "X-Amz-Date" + "X-Amz-Expires"):
 * one with three minutes or less left is fetched again before it plays, and a playing one is
 * refreshed after 80% of its remaining time; a URL without an expiry never is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioUrlExpiryTest {

    // The rule needs no service: an instance without its constructor's collaborators.
    private val player = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").run {
        isAccessible = true
        type.getMethod("allocateInstance", Class::class.java).invoke(get(null), PlayerController::class.java)
    } as PlayerController

    private val now get() = Instant.now().epochSecond
    private fun cloudFront(secondsLeft: Long) = "https://cdn.example/a.mp3?Expires=${now + secondsLeft}&Signature=x"
    private fun s3(signedSecondsAgo: Long, validFor: Long): String {
        val date = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)
            .format(Instant.ofEpochSecond(now - signedSecondsAgo))
        return "https://bucket.example/a.mp3?X-Amz-Date=$date&X-Amz-Expires=$validFor&X-Amz-Signature=x"
    }

    @Test
    fun aUrlCloseToItsExpiryIsExpired_aPlayingOneIsRefreshedAfterFourFifthsOfItsTime() = with(player) {
        assertEquals(false, "http://127.0.0.1:8080/media/audio/book/bk-01.wav".isAudioUrlExpired())
        assertNull("http://127.0.0.1:8080/media/audio/book/bk-01.wav".getRefreshDelayMillis())

        assertEquals(false, cloudFront(600).isAudioUrlExpired())
        assertEquals(true, cloudFront(120).isAudioUrlExpired())
        assertEquals(true, cloudFront(-60).isAudioUrlExpired())
        val delay = cloudFront(600).getRefreshDelayMillis()!!
        assertTrue("refresh after ${delay}ms", delay in 478_000L..480_000L)

        assertEquals(false, s3(signedSecondsAgo = 60, validFor = 3600).isAudioUrlExpired())
        assertEquals(true, s3(signedSecondsAgo = 3500, validFor = 3600).isAudioUrlExpired())
    }
}
