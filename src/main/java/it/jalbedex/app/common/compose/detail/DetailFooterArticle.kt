/*
 * Draws a fixed-height footer for an article detail screen: a full-width divider, then either two
 * side-by-side read and listen buttons or a single full-width read button, chosen by
 * showListenButton. The canRead and canListen flags only swap each button's icon for the locked
 * one. The click callbacks are passed through unchanged, so a click on a button showing the locked
 * icon still reaches the caller's handler. Previews and private lambdas render the footer with
 * fixed flag combinations in light and dark themes.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme

/**
 * The callbacks default to no-ops, so previews can call it with only the three positional flags,
 * in the order showListenButton, canRead, canListen.
 */
@Composable
fun DetailFooterArticle(
    showListenButton: Boolean,
    canRead: Boolean,
    canListen: Boolean,
    onReadClick: () -> Unit = {},
    onListenClick: () -> Unit = {},
) {
    // The height is 88dp in both branches, so the footer takes the same vertical space with one
    // button or two.
    Box(
        modifier = Modifier
            .height(88.dp)
            .background(color = MaterialTheme.colors.background)
    ) {
        Column {
            // The divider takes the theme's onSecondary color, not a divider-specific color.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary
            )

            // When showListenButton is false the listen button is never composed, so canListen and
            // onListenClick have no effect in that case.
            if (showListenButton) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each button has weight 0.5f, so the two split the row width evenly. Each has
                    // 8dp padding on the side facing the other, which gives 8 + 8 = 16dp between
                    // them, matching the 16dp outer margins.
                    JalbeDexButton(
                        stringResource(R.string.COMMON_detail_read),
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 8.dp
                            ),
                        icon = if (canRead) R.drawable.read else R.drawable.locked,
                        iconTint = Color.White.copy(alpha = 0.72f),
                        iconPadding = 10.dp,
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        shape = RoundedCornerShape(22.dp),
                        onClick = onReadClick
                    )
                    // The icon switches to locked when canListen is false, but onListenClick stays
                    // attached, so tapping still calls it.
                    JalbeDexButton(
                        stringResource(R.string.COMMON_detail_listen),
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(
                                start = 8.dp,
                                top = 16.dp,
                                end = 16.dp
                            ),
                        icon = if (canListen) R.drawable.audio else R.drawable.locked,
                        iconTint = Color.White.copy(alpha = 0.72f),
                        iconPadding = 10.dp,
                        backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                        shape = RoundedCornerShape(22.dp),
                        onClick = onListenClick
                    )
                }
            } else {
                // No shape is passed here, so this button takes JalbeDexButton's default shape
                // instead of the 22dp rounding used in the row.
                JalbeDexButton(
                    stringResource(R.string.COMMON_detail_read),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        ),
                    icon = if (canRead) R.drawable.read else R.drawable.locked,
                    iconTint = Color.White.copy(alpha = 0.72f),
                    iconPadding = 10.dp,
                    backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                    onClick = onReadClick
                )
            }
        }
    }
}

/**
 * Light theme with both buttons shown and both actions unlocked.
 */
@Preview
@Composable
fun DetailFooterArticlePreview() = JalbeDexTheme(darkTheme = false) {
    DetailFooterArticle(true, true, true)
}

/**
 * With showListenButton false the else branch runs, giving one full-width read button with the
 * default shape.
 */
@Preview
@Composable
fun DetailFooterArticleNoAudioPreview() = JalbeDexTheme(darkTheme = false) {
    DetailFooterArticle(false, true, true)
}

/**
 * The same two-button layout as the first preview, in the dark theme.
 */
@Preview
@Composable
fun DetailFooterArticleDarkPreview() = JalbeDexTheme(darkTheme = true) {
    DetailFooterArticle(true, true, true)
}

/**
 * Renders the two-button footer with every flag true; lambda2 below is identical.
 */
private val lambda1: @Composable () -> Unit = {
    DetailFooterArticle(
        showListenButton = true,
        canRead = true,
        canListen = true,
    )
}

private val lambda2: @Composable () -> Unit = {
    DetailFooterArticle(
        showListenButton = true,
        canRead = true,
        canListen = true,
    )
}

/**
 * Same as the two above except canListen is false, so the footer shows with that flag off.
 */
private val lambda3: @Composable () -> Unit = {
    DetailFooterArticle(
        showListenButton = true,
        canRead = true,
        canListen = false,
    )
}
