/*
 * Keeps two shared composable icon lambdas, each drawing a 17 dp drawable with an empty content
 * description and a colour tint. Because they live as fields of one object, callers can pass the
 * same instances as slot content instead of building new lambdas on each composition.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.mediaread.R

internal object ComposableSingletonsMediaReadActions {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            // The tint always comes from the theme's backgroundFirst colour, whatever the light or
            // dark setting.
            Image(
                painter = painterResource(R.drawable.reading_settings),
                contentDescription = "",
                modifier = Modifier.size(17.dp),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst)
            )
        }

    @JvmField
    val lambda2: @Composable () -> Unit =
        @Composable {
            // Unlike lambda1, the tint depends on isLight(): backgroundFirst in light mode, plain
            // white otherwise.
            Image(
                painter = painterResource(R.drawable.contents),
                contentDescription = "",
                modifier = Modifier.size(17.dp),
                colorFilter = ColorFilter.tint(
                    if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White
                )
            )
        }
}
