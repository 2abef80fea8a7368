/*
 * Draws one static row: an icon and a bold white label inside a faint rounded border, with no
 * state and no click handling.
 */
package it.jalbedex.app.onboardingconfiguration.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio

/**
 * One content type the configuration prepares: its icon and name in a bordered row, like the
 * steps of OnBoardingConfigurationStep.
 */
@Composable
fun ConfigurationTypeAction(
    text: String,
    @DrawableRes icon: Int,
) {
    // The border comes before the padding, so the 1dp outline at 20% white sits on the edge with
    // 16dp of space inside it, and both children are centred vertically.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(10.dp))
            .padding(16.dp),
    ) {
        // The icon is drawn at a fixed 24dp whatever the drawable's own size. It has no content
        // description, so the label beside it is what gets read out.
        Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(24.dp))
        // Leaves a 10dp gap between the icon and the label.
        Spacer(Modifier.width(10.dp))
        // The colour is fixed white and not taken from the theme, so it stays white in the light
        // theme as well.
        Text4Books(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = archivio)
    }
}
