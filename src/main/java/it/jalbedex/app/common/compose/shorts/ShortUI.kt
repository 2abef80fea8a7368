/*
 * Embeds a ShortView in Compose, waits for it to be posted and then 200 ms more, renders it to a
 * bitmap and hands that bitmap to the caller.
 */
package it.jalbedex.app.common.compose.shorts

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import it.jalbedex.app.common.image.ImageUtils
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept

@Composable
fun ShortUI(
    onGetBitmap: (Bitmap) -> Unit,
    item: Pair<Concept, Abstract?>?,
) {
    AndroidView(
        factory = { context ->
            val shortView = ShortView(context, item)
            // Wait for the view to be laid out and drawn before capturing it
            shortView.post {
                shortView.postDelayed({
                    val bitmap = ImageUtils.generateShareImage(shortView)
                    // The factory runs only when the view is created, so a later change to item
                    // does not trigger a new capture.
                    onGetBitmap(bitmap)
                }, 200L)
            }
            shortView
        }
    )
}
