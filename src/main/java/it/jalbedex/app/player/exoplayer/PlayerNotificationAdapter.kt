/*
 * Supplies the title, tap intent and artwork for the playback notification, all read from the
 * media source's current metadata. Artwork loads in a coroutine on the given scope: the
 * notification first gets the cached bitmap or null, and the bitmap callback delivers the loaded
 * image later. A single url and bitmap pair remembers the last image, so repeated refreshes for
 * the same track skip reloading.
 */
package it.jalbedex.app.player.exoplayer

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.support.v4.media.session.MediaControllerCompat
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import coil.ImageLoaders
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.player.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerNotificationAdapter(
    private val scope: CoroutineScope,
    private val mediaController: MediaControllerCompat,
    private val mediaSource: JalbeDexMediaSource,
    private val context: Context,
    private val newSongCallback: () -> Unit,
) : PlayerNotificationManager.MediaDescriptionAdapter {

    override fun getCurrentSubText(player: Player): CharSequence = " "

    override fun createCurrentContentIntent(player: Player): PendingIntent? =
        mediaController.sessionActivity

    override fun getCurrentContentText(player: Player): CharSequence = " "

    override fun getCurrentContentTitle(player: Player): CharSequence {
        // Each title request also fires newSongCallback, so it runs every time the notification
        // manager asks for a title, possibly more than once per track.
        newSongCallback()
        return mediaSource.mediaMetadata?.description?.title.toString()
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        var bitmap: Bitmap? = null

        val image = mediaSource.mediaMetadata?.description?.iconUri.toString()

        // On a cache hit the bitmap is returned at once; on a miss this returns null and the image
        // arrives through the callback.
        if (lastImage?.first == image) {
            bitmap = lastImage!!.second
        } else {
            // The empty handler discards any exception that escapes the launched coroutine,
            // instead of passing it to the scope's default handling.
            val errorHandler = CoroutineExceptionHandler { _, _ -> }
            scope.launch(errorHandler) {
                // Load image asynchronously
                val cached = loadUrlAsBitmap(context, image, R.drawable.media_background)

                // The fallback drawable is cached under the url as well, so a url that failed is
                // not retried while it stays the current image.
                lastImage = image to cached
                callback.onBitmap(cached)
            }
        }

        return bitmap
    }

    private var lastImage: Pair<String, Bitmap>? = null

    /**
     * Creates a new image loader on each call. A successful result yields the drawable's bitmap,
     * while an error result or a thrown exception yields the onError drawable rendered to a
     * bitmap.
     */
    private suspend fun loadUrlAsBitmap(context: Context, url: String, @DrawableRes onError: Int): Bitmap {
        return catchSuspend(
            {
                when (val result = ImageLoaders.create(context).execute(ImageRequest.Builder(context).data(url).build())) {
                    is SuccessResult -> (result.drawable as BitmapDrawable).bitmap
                    is ErrorResult -> context.getBitmapFromVectorDrawable(onError)
                }
            },
            { context.getBitmapFromVectorDrawable(onError) }
        )
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, which also works for
     * vector resources.
     */
    private fun Context.getBitmapFromVectorDrawable(drawableId: Int): Bitmap {
        var drawable = ContextCompat.getDrawable(applicationContext, drawableId)!!

        // Wrapping and mutating gives a drawable whose state changes, such as the bounds set
        // below, stay off other users of the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate()

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
}
