/*
 * Draws one full-width onboarding step: a rounded, bordered row holding a radio icon followed by a
 * bold label read from a string resource. The background is picked by isLight() during
 * composition: a faint white tint in the light case and blackDark96 otherwise. The border, icon
 * and white text are the same in both cases.
 */
package it.jalbedex.app.onboardingconfiguration.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight

@Composable
@Suppress("LongMethod")
fun OnBoardingConfigurationStep(
    @StringRes stringId: Int,
) {
    // Border and background come before padding in the chain, so both span the row's outer bounds
    // while the content sits 22 dp inside them.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                Color.White.copy(alpha = 0.2f),
                RoundedCornerShape(10.dp),
            )
            .background(
                if (isLight()) {
                    // At alpha 0.08, whatever lies beneath the row shows through almost unchanged.
                    Color.White.copy(alpha = 0.08f)
                } else {
                    blackDark96
                },
                RoundedCornerShape(10.dp),
            )
            .padding(22.dp),
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // announce only the label.
        Image(
            painter = painterResource(id = R.drawable.radio_filled_dark),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )

        // This gap, with the 24 dp icon, offsets the label 34 dp from the padded start edge.
        Spacer(Modifier.width(10.dp))

        // fillMaxWidth as the last Row child gives the label whatever width is left after the icon
        // and spacer.
        Text4Books(
            text = stringResource(stringId),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
    }
}
