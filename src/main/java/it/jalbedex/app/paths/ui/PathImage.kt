/*
 * Draws the painter that jalbeDexPainter builds from imageUrl across a full-width box whose height
 * the caller sets, cropping the picture to fill it.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

import it.jalbedex.app.common.extension.jalbeDexPainter

@Composable
fun PathImage(height: Dp, imageUrl: String) {
    // Width follows the parent while height is fixed by the caller, so the box size never depends
    // on the picture's own dimensions.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = jalbeDexPainter(imageUrl),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
