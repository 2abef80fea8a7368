package it.jalbedex.app.common.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ImageUtils {

    /**
     * Draws a laid-out view into a bitmap of its size, the image that a share sends.
     */
    fun generateShareImage(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
