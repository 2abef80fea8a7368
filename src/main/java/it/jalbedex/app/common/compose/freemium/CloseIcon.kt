/*
 * Draws a clickable close glyph, tinted with the theme's backgroundFirst color, that calls the
 * given callback when tapped.
 */
package it.jalbedex.app.common.compose.freemium

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
internal fun CloseIcon(modifier: Modifier, onClose: () -> Unit) {
    // The caller's modifier is extended with clickable, so size and placement come from the
    // caller; contentDescription is null, so no label is announced.
    Icon(
        modifier = modifier.clickable { onClose() },
        painter = painterResource(id = R.drawable.close),
        contentDescription = null,
        tint = MaterialTheme.colors.backgroundFirst
    )
}
