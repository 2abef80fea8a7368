/*
 * Emits two icon buttons in the caller's layout, one for settings and one for the chapter list,
 * each with a localized content description.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import it.jalbedex.app.mediaread.R

/**
 * Both callbacks default to no-ops, so leaving one out shows its button but does nothing on tap.
 */
@Composable
fun MediaReadActions(
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {}
) {
    // The settings button is emitted first and calls onSecondClick, so the buttons appear in the
    // reverse of the parameter order.
    IconButton(
        onClick = onSecondClick,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_settings_24),
            contentDescription = stringResource(id = R.string.menu_settings)
        )
    }
    IconButton(
        onClick = onFirstClick,
    ) {
        Icon(
            imageVector = Icons.Default.List,
            contentDescription = stringResource(id = R.string.menu_chapters)
        )
    }
}
