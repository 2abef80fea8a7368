/*
 * Shows the R.drawable.ai drawable as a Material icon tinted white, so it can be checked in a
 * default preview and in light and dark variants.
 */
package it.jalbedex.app.main.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R

@Composable
@Preview
@PreviewLightDark
private fun MainIcon() {
    // A shadow elevation of 0.dp draws no visible shadow.
    Icon(
        painter = painterResource(R.drawable.ai),
        contentDescription = "",
        modifier = Modifier.shadow(0.dp),
        tint = Color.White,
    )
}
