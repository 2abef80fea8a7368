/*
 * Compose helpers for edge-to-edge layouts: one sets the status bar icon appearance through the
 * hosting activity's window, and two spacers reserve room for the status bar and the navigation
 * bar.
 */
package it.jalbedex.app.common.compose.statusbar

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import it.jalbedex.app.common.theme.isLight

@Composable
fun StatusBarTransparent(
    useDarkIcons: Boolean = isLight(),
) {
    val view = LocalView.current
    // If the view's context is not an Activity, the window and controller are null, and the effect
    // does nothing.
    val activity = view.context as? Activity
    val window = activity?.window
    val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }
    // The effect restarts only when the controller instance changes.
    LaunchedEffect(insetsController) {
        insetsController?.isAppearanceLightStatusBars = useDarkIcons
    }
}

@Composable
fun StatusBarSpacer(
    modifier: Modifier = Modifier,
) {
    // The height equals the top status bar inset, and the caller's modifier is chained after the
    // sizing.
    Spacer(
        modifier = Modifier
            .windowInsetsTopHeight(WindowInsets.statusBars)
            .fillMaxWidth()
            .then(modifier)
    )
}

@Composable
fun NavigationBarSpacer() {
    // Navigation bar and IME padding together make this spacer grow while the keyboard is open.
    Spacer(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .fillMaxWidth()
    )
}
