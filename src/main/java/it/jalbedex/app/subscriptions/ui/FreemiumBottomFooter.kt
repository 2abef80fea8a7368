/*
 * Shows a full-width button with the gift subscription label, pinned to the bottom center of the
 * enclosing Box; a tap calls onCloseFreemium directly.
 */
package it.jalbedex.app.subscriptions.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.subscriptions.R

/**
 * Declared on BoxScope because align(Alignment.BottomCenter) exists only there, so callers must
 * place it inside a Box content lambda.
 */
@Composable
fun BoxScope.FreemiumBottomFooter(
	onCloseFreemium: () -> Unit,
) {
	// The padding keeps the button 20dp from each side and 32dp off the bottom edge; the
	// background brush is one solid primary color.
	JalbeDexButton(
		text = stringResource(R.string.SUBSCRIPTION_button_gift),
		modifier = Modifier
			.fillMaxWidth()
			.padding(
				horizontal = 20.dp,
				vertical = 32.dp,
			)
			.align(Alignment.BottomCenter),
		backgroundBrush = Brush.color(color = MaterialTheme.colors.primary),
		onClick = onCloseFreemium,
	)
}
