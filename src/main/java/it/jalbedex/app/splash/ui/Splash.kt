package it.jalbedex.app.splash.ui

import androidx.compose.runtime.Composable

import it.jalbedex.app.splash.data.SplashState

/**
 * Both previews render the default SplashState, differing only in light or dark theme.
 */
@DevicePreviews
@Composable
internal fun JalbeDexDefaultSplashPreview() {
    JalbeDexDefaultTheme {
        Splash(SplashState())
    }
}

@DarkDevicePreviews
@Composable
internal fun JalbeDexDefaultDarkSplashPreview() {
    JalbeDexDefaultDarkTheme {
        Splash(SplashState())
    }
}
