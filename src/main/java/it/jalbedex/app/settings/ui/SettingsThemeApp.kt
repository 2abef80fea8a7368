/*
 * Renders a theme picker screen: a spacer the height of the status bar, a top bar with a back
 * icon, and three buttons for the default, light and dark themes. The screen keeps no state of its
 * own. The current choice comes in as `theme`, and a tap only reports the picked value through
 * `onThemeSelected`, so the highlight changes only when the caller passes a new `theme`. The
 * system back gesture and the top bar's back icon both call `openThemeApp(false)`, which leaves
 * closing the screen to the caller.
 */
package it.jalbedex.app.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.theme.Theme
import it.jalbedex.app.settings.R

@Composable
fun SettingsThemeApp(
    onThemeSelected: (theme: Theme) -> Unit = {},
    openThemeApp: (Boolean) -> Unit,
    theme: Theme?
) {

    val statusBarInset = WindowInsets.statusBars
    // The top padding comes from the status bar inset, so the top bar starts below the status bar;
    // with a zero inset the spacer takes no height.
    val topPadding = statusBarInset
        .asPaddingValues()
        .calculateTopPadding()

    // This intercepts system back while the composable is shown and sends it to the same close
    // callback as the top bar icon.
    BackHandler {
        openThemeApp(false)
    }

    Spacer(modifier = Modifier.height(topPadding))

    JalbeDexTopAppBar(
        title = stringResource(R.string.SETTINGS_theme),
        textSize = 14.sp,
        type = IconType.Back,
        onNavigationClicked = {
            openThemeApp(false)
        },
        modifier = Modifier
            .fillMaxWidth()
    )

    // A null `theme` matches none of the three options, so no button is marked as selected.
    SettingsButton(
        text = stringResource(R.string.SETTINGS_theme_default),
        isSelected = theme == Theme.Default,
        onClick = {
            onThemeSelected(Theme.Default)
        }
    )
    SettingsButton(
        text = stringResource(R.string.SETTINGS_theme_light),
        isSelected = theme == Theme.Light,
        onClick = {
            onThemeSelected(Theme.Light)
        }
    )

    SettingsButton(
        text = stringResource(R.string.SETTINGS_theme_dark),
        isSelected = theme == Theme.Dark,
        onClick = {
            onThemeSelected(Theme.Dark)
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun ProfileLanguageAppPreview() {

    // The preview pairs the light app theme with `Theme.Light`, so the Light button shows as
    // selected.
    JalbeDexTheme(darkTheme = false) {
        SettingsThemeApp(theme = Theme.Light, onThemeSelected = {},
            openThemeApp = {})
    }
}

@Preview(showBackground = true)
@Composable
private fun ProfileLanguageCommunicationsDarkPreview() {

    JalbeDexTheme(darkTheme = true) {
        SettingsThemeApp(theme = Theme.Dark, onThemeSelected = {},
            openThemeApp = {})
    }
}
