/*
 * Wraps content in MaterialTheme with light or dark colours and provides a Dimensions set chosen
 * from the screen width, which the dimens accessor reads back. The Theme overload only turns the
 * user setting into the darkTheme flag and delegates to the second overload.
 */
package it.jalbedex.app.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import it.jalbedex.app.entity.theme.Theme

@Composable
fun JalbeDexTheme(theme: Theme, content: @Composable () -> Unit) {
    val darkTheme = when (theme) {
        Theme.Dark -> true
        // Default follows the system dark mode setting.
        Theme.Default -> isSystemInDarkTheme()
        Theme.Light -> false
    }
    return JalbeDexTheme(darkTheme = darkTheme, content)
}

@Composable
fun JalbeDexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current

    // Dimension set is chosen from the current screen width in dp.
    val dimensions = Dimensions(
        when {
            // For example, widths up to 360 get Small, 361 to 400 get SW360, and 412 gets SW400.
            configuration.screenWidthDp <= 360 -> DimensionType.Small
            configuration.screenWidthDp <= 400 -> DimensionType.SW360
            else -> DimensionType.SW400
        }
    )

    ProvideDimens(
        dimensions = dimensions
    ) {
        MaterialTheme(
            colors = if (darkTheme) DarkColors else LightColors,
            content = content
        )
    }
}

/**
 * Outside ProvideDimens this returns the local's default Small set.
 */
val MaterialTheme.dimens: Dimensions
    @Composable
    @ReadOnlyComposable
    get() = LocalAppDimens.current

/**
 * Follows the colours chosen above, so it is false whenever darkTheme was true.
 */
@Composable
fun isLight(): Boolean = MaterialTheme.colors.isLight
