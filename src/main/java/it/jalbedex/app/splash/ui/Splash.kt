/*
 * Splash screen UI: the stateful entry collects the view model's state, reports the screen view
 * once and hands off to a stateless overload that centers the logo on the theme background.
 * Previews call that overload with a default state under a fixed light or dark theme.
 */
package it.jalbedex.app.splash.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.splash.R
import it.jalbedex.app.splash.data.SplashAction
import it.jalbedex.app.splash.data.SplashState
import it.jalbedex.app.splash.data.SplashViewModel

/**
 * The view model starts the session check when it is created and navigates on; the screen only
 * shows the logo meanwhile.
 */
@Composable
fun Splash(viewModel: SplashViewModel) {
    // collectAsState subscribes to the view model's state flow and recomposes this function on
    // every new emitted state.
    val state by viewModel.state.collectAsState()
    // The constant key makes the effect run once when the composable enters composition, so
    // recompositions caused by state updates never dispatch ScreenViewed again.
    LaunchedEffect("splash") { viewModel.dispatch(SplashAction.ScreenViewed) }
    Splash(state)
}

@Composable
internal fun Splash(state: SplashState) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // The app name serves as the content description, so screen readers announce the logo.
        Image(painter = painterResource(R.drawable.logo), contentDescription = stringResource(R.string.app_name))
    }
}

@Preview(name = "phone", showSystemUi = true)
internal annotation class DevicePreviews

@Preview(name = "phone dark", showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class DarkDevicePreviews

/**
 * Passes the theme flag explicitly, so light previews do not follow the device's dark-mode
 * setting.
 */
@Composable
internal fun JalbeDexDefaultTheme(content: @Composable () -> Unit) = JalbeDexTheme(darkTheme = false, content = content)

@Composable
internal fun JalbeDexDefaultDarkTheme(content: @Composable () -> Unit) = JalbeDexTheme(darkTheme = true, content = content)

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
