/*
 * Wraps accompanist's placeholder modifier so callers can leave out the colour and shape and get
 * theme-based defaults. The nested PlaceholderHighlight object gives a shimmer with a fixed
 * semi-transparent white highlight.
 */
package it.jalbedex.app.common.placeholder

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import com.google.accompanist.placeholder.placeholder as accompanistPlaceholder
import com.google.accompanist.placeholder.shimmer as accompanistShimmer
import com.google.accompanist.placeholder.PlaceholderHighlight as Highlight

/**
 * Loading placeholders over accompanist's: a shape in the theme's placeholder colour, with an
 * optional shimmer.
 */
object PlaceHolder {

    object PlaceholderHighlight {
        /**
         * White at 60% alpha is the band that sweeps over the placeholder colour.
         */
        fun shimmer(): Highlight = Highlight.accompanistShimmer(highlightColor = Color.White.copy(alpha = 0.6f))
    }

    fun PlaceholderHighlight.shimmer(): Highlight = PlaceholderHighlight.shimmer()

    fun Modifier.placeholder(
        visible: Boolean,
        color: Color = Color.Unspecified,
        shape: Shape? = null,
        highlight: Highlight? = null,
    ): Modifier = composed {
        // composed is needed because the defaults read MaterialTheme during composition. An
        // unspecified colour becomes onSurface at 10% alpha, and a null shape becomes the theme's
        // small shape.
        accompanistPlaceholder(
            visible = visible,
            color = if (color.isSpecified) color else MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
            shape = shape ?: MaterialTheme.shapes.small,
            highlight = highlight,
        )
    }
}
