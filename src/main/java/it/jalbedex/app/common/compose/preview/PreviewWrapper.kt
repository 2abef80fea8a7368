package it.jalbedex.app.common.compose.preview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import it.jalbedex.app.common.theme.JalbeDexTheme

/**
 * Previews draw inside the app theme, light or dark as the preview's night mode says.
 */
@Composable
fun PreviewWrapper(content: @Composable () -> Unit) {
    JalbeDexTheme(darkTheme = isSystemInDarkTheme()) {
        Surface(content = content)
    }
}
