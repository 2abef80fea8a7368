/*
 * Draws the close drawable as a clickable icon tinted with the theme's backgroundFirst color,
 * passing each tap to onClose.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun CloseIcon(
	modifier: Modifier,
	onClose: () -> Unit,
) {
	// With contentDescription set to null, accessibility services get no label; clickable is
	// appended after the caller's modifier.
	Icon(
		painter = painterResource(R.drawable.close),
		contentDescription = null,
		modifier = modifier.clickable { onClose() },
		tint = MaterialTheme.colors.backgroundFirst,
	)
}
