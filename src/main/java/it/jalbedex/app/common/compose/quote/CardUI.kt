package it.jalbedex.app.common.compose.quote

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import it.jalbedex.app.common.image.ImageUtils

/**
 * The factory runs only when the view is created, so later changes to quote or author don't reach
 * the card, and onGetBitmap fires once per view.
 */
@Composable
fun CardUI(onGetBitmap: (bitmap: Bitmap) -> Unit, quote: String?, author: String?, cardInDiscovery: Boolean = false) {
    AndroidView(
        factory = { context ->
            val cardView = CardView(context, quote, author, cardInDiscovery)
            // Render the card off-screen and hand the resulting image back once the view is laid out
            cardView.post {
                val bitmap = ImageUtils.generateShareImage(view = cardView)
                onGetBitmap(bitmap)
            }
            cardView
        }
    )
}
