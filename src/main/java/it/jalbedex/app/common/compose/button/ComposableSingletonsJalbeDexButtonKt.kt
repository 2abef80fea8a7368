/*
 * Holds composable lambdas that each draw one JalbeDexButton with a fixed set of arguments. Each
 * lambda is created once as a field of the object and then reused by every caller. Theme colours
 * and string resources are read inside the lambdas, so they only resolve when composed under a
 * MaterialTheme.
 */
package it.jalbedex.app.common.compose.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.extension.transparent

/**
 * Preview content for [JalbeDexButton].
 */
internal object ComposableSingletonsJalbeDexButtonKt {
    /**
     * Only text and a start icon are set; every other parameter keeps its default.
     */
    val lambda1: @Composable () -> Unit = @Composable {
        JalbeDexButton(text = "Button", iconStartDrawableRes = R.drawable.media_background)
    }

    /**
     * Sets most parameters: a resource-backed label, a white icon tint at 0.64 alpha, no shadow, a
     * flat primary-colour brush, 4.dp corners, 12.sp text and no upper-casing; the click handler
     * does nothing.
     */
    val lambda2: @Composable () -> Unit = @Composable {
        JalbeDexButton(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(R.string.COMMON_freemium_title),
            margin = PaddingValues(8.dp),
            iconStartDrawableRes = R.drawable.gift_freemium,
            iconTintColor = Color.White.copy(alpha = 0.64f),
            showShadow = false,
            onClick = {
            },
            gradient = Brush.color(MaterialTheme.colors.primary),
            iconPadding = 5.dp,
            shape = RoundedCornerShape(4.dp),
            fontSize = 12.sp,
            allCaps = false,
        )
    }

    /**
     * The background brush is transparent and the content colour is the theme's primary colour.
     */
    val lambda3: @Composable () -> Unit = @Composable {
        JalbeDexButton(
            text = "Button",
            gradient = Brush.transparent(),
            contentColor = MaterialTheme.colors.primary,
        )
    }

    val lambda4: @Composable () -> Unit = @Composable {
        JalbeDexButton(text = "Button")
    }

    /**
     * Disabled button.
     */
    val lambda5: @Composable () -> Unit = @Composable {
        JalbeDexButton(text = "Button", enabled = false)
    }

    /**
     * Same arguments as lambda5.
     */
    val lambda6: @Composable () -> Unit = @Composable {
        JalbeDexButton(text = "Button", enabled = false)
    }
}
