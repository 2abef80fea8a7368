/*
 * Draws an image for either a drawable id or an image URL, and falls back to a bundled error
 * placeholder when the Result from runCatching is a failure. Each function returns that Result
 * after drawing.
 */
package it.jalbedex.app.common.extension

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import it.jalbedex.app.common.R

@Composable
fun checkDrawableResources(
    id: Int,
    contentScale: ContentScale,
    modifier: Modifier
) = runCatching {
    // Loading the painter inside runCatching turns an exception from a missing or invalid drawable
    // id into a failed Result.
    androidx.compose.ui.res.painterResource(id)
}.also {
    if (it.isSuccess)
        // On success, the painter is requested again for display.
        Image(
            painter = painterResource(id = id),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    if (it.exceptionOrNull() != null) {
        Image(
            painter = painterResource(id = R.drawable.error_placeholder_light),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

@Composable
fun checkDrawableUrlResources(
    id: String?,
    contentScale: ContentScale,
    modifier: Modifier,
    subComposeAsyncImage: @Composable () -> Unit
) = runCatching {
    subComposeAsyncImage
}.also {
    if (it.isSuccess)
        // The nullable id is passed as the model, and the image loads asynchronously after
        // composition.
        SubcomposeAsyncImage(
            model = id,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    if (it.exceptionOrNull() != null) {
        Image(
            painter = painterResource(id = R.drawable.error_placeholder_light),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
