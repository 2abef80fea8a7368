/*
 * Holds three composable lambdas, each built once as a shared instance in this object, so callers
 * reuse the same lambda instead of creating a new one on each composition. The first draws the
 * close icon, and the other two both render QuoteContentPreview with no arguments. Each is cast to
 * (Composer, Int) -> Unit, the form in which the Compose runtime invokes a composable body
 * directly.
 */
package it.jalbedex.app.quote.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.quote.R

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$QuoteContentKt` {
    // Close icon, tinted with the theme background in light mode and white otherwise
    internal val lambda_1 =
        composableLambdaInstance(
            key = -1419979581,
            tracked = false,
            block = @Composable {
                // Passing the bare Modifier companion applies no changes, so the icon keeps Icon's
                // default size and placement.
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier,
                    tint = if (isLight) MaterialTheme.colors.backgroundFirst else Color.White,
                )
            },
        ) as (Composer, Int) -> Unit

    /**
     * This lambda and lambda_3 make the same preview call; only the keys passed to
     * composableLambdaInstance differ.
     */
    internal val lambda_2 =
        composableLambdaInstance(
            key = -1884122087,
            tracked = false,
            block = @Composable {
                QuoteContentPreview()
            },
        ) as (Composer, Int) -> Unit

    internal val lambda_3 =
        composableLambdaInstance(
            key = 1941914217,
            tracked = false,
            block = @Composable {
                QuoteContentPreview()
            },
        ) as (Composer, Int) -> Unit
}
