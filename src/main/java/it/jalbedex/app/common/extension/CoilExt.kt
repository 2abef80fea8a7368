/*
 * Builds a remembered Coil painter for a possibly null image URL, and shows a color resource that
 * depends on the theme when loading fails.
 */
package it.jalbedex.app.common.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.Transformation
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.isLight

@Composable
fun jalbeDexPainter(
    url: String?,
    transformations: List<Transformation> = listOf()
): AsyncImagePainter {
    val context = LocalContext.current
    val request = ImageRequest
        .Builder(context)
        .data(url)
        .error(if (isLight()) R.color.secondary_violet else R.color.black_loading)

    // Transformations are set only when some are given, so an empty list leaves the builder
    // unchanged.
    if (transformations.isNotEmpty()) {
        request.transformations(transformations)
    }

    return rememberAsyncImagePainter(request.build())
}
