/*
 * Draws a circular icon button inside an outer ring, and can briefly tint that ring after a click.
 * A click runs the caller's onClick, flips the remembered selected flag, then launches a coroutine
 * that flips it back after animationDuration milliseconds. The ring colour is derived from that
 * flag on each recomposition.
 */
package it.jalbedex.app.common.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.theme.Black60
import it.jalbedex.app.common.theme.BlackDark92
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe

import kotlinx.coroutines.delay

@Composable
fun JalbeDexCircleButton(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    icon: Int? = null,
    iconTint: Color = Color.White,
    shape: Shape = CircleShape,
    size: Dp = 50.dp,
    onClick: () -> Unit = { },
    iconModifier: Modifier = Modifier,
    animationDuration: Int = 0,
    isAnimated: Boolean = false,
    onClickEnabled: Boolean = true,
    internalBackground: Color = MaterialTheme.colors.primary,
    externalBackground: Color = if (isLight()) SecondaryVioletLight else BlackDark92,
    iconSize: Dp = 24.dp,
    internalPadding: Dp = 8.dp
) {
    // Returning before the remember calls means nothing is emitted while hidden, and the selection
    // state is dropped until the button is shown again.
    if (!visible) return
    // True only during the highlight window that starts with a click.
    val selected = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {
        // The highlight appears only when selected and isAnimated are both true, so with
        // isAnimated false the flag still flips but the ring keeps externalBackground.
        val backgroundColor = if (selected.value && isAnimated) { if (isLight()) MaterialTheme.colors.primary.copy(alpha = 0.24f) else Black60 } else { externalBackground }
        // The ring is size + 8dp before padding, so with the defaults it is 58dp and 8dp padding
        // per side leaves 42dp for the inner button.
        Box(
            modifier = Modifier
                .background(backgroundColor, CircleShape)
                .size(size + 8.dp)
                .padding(internalPadding)) {
            IconButton(
                onClick = {
                    onClick()
                    // Toggle the selection now and toggle it back once the animation duration has passed
                    selected.value = !selected.value
                    coroutineScope.launchSafe {
                        // Delay(0) returns immediately, so with the default duration the flag
                        // flips back almost at once.
                        delay(animationDuration.toLong())
                        selected.value = !selected.value
                    }
                },
                modifier = Modifier.size(size).background(color = internalBackground, shape = shape),
                enabled = onClickEnabled
            ) {
                // With a null icon the inner circle is drawn and stays clickable but shows
                // nothing.
                icon?.let {
                    Icon(
                        painter = painterResource(
                            id = icon
                        ),
                        contentDescription = "content description",
                        modifier = iconModifier.size(iconSize),
                        tint = iconTint
                    )
                }
            }
        }
    }
}

/**
 * Passes no icon, so only the two circular backgrounds render.
 */
@Preview
@Composable
private fun JalbeDexCircleButtonPreview() {
    JalbeDexTheme(false) {
        JalbeDexCircleButton(modifier = Modifier, visible = true, icon = null, iconTint = Color.White)
    }
}
