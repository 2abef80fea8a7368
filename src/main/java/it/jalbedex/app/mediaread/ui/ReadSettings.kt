/*
 * Draws a reader settings panel: a full-width, square-cornered card split into two equal columns,
 * with dark and light theme swatches on the left and a text size slider on the right. The
 * composable keeps no state of its own. The caller passes in the current font size and theme flag,
 * receives every change through callbacks, and must recompose with new values for the panel to
 * update. Font size changes arrive in two stages: continuously while the slider moves, then once
 * when the gesture ends.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.mediaread.R
import kotlin.ranges.ClosedFloatingPointRange

/**
 * fontSize is expected to lie inside fontRange, because both feed the same slider. The two theme
 * callbacks fire on every tap, even when that theme is already active, so callers should tolerate
 * repeated calls.
 */
@Composable
internal fun ReadSettings(
    fontSize: Float,
    fontRange: ClosedFloatingPointRange<Float>,
    onFontSizeChanged: (Float) -> Unit,
    onFontSizeSelected: () -> Unit,
    darkTheme: Boolean,
    onLightThemeClicked: () -> Unit,
    onDarkThemeClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after fillMaxWidth instead of replacing it, so the card
    // always starts at full width and any padding or size passed in is applied on top of that.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = MaterialTheme.colors.background
    ) {
        // Both columns have weight 1f, so they share the width left after the 20dp padding
        // equally. For example, a 360dp screen leaves 320dp, giving each column 160dp; the 10dp
        // inner paddings then form a 20dp gap between them.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Section labels share one small style and take their colour from the
                // backgroundFirst theme extension, so they follow the active theme palette.
                Text4Books(
                    stringResource(R.string.COMMON_background_color),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the dark swatch. When darkTheme is true, a secondaryYellow ring
                    // marks it as selected and its fill changes to blackDark92. Otherwise it shows
                    // a white ring on plain black.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .border(
                                2.dp,
                                if (darkTheme) secondaryYellow else Color.White,
                                CircleShape
                            )
                            .background(
                                if (darkTheme) blackDark92 else Color.Black,
                                CircleShape
                            )
                            .clickable { onDarkThemeClicked() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The sample text uses a colour that contrasts with the swatch fill, so it
                        // previews how reading text will look on that background.
                        Text4Books(
                            "Aa",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio
                        )
                    }
                    Spacer(Modifier.width(20.dp))
                    // This is the light swatch. Its fill is always white, so only the ring shows
                    // selection: the primary colour when the light theme is active, and black when
                    // the dark theme is active.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .border(
                                2.dp,
                                if (darkTheme) Color.Black else MaterialTheme.colors.primary,
                                CircleShape
                            )
                            .background(Color.White, CircleShape)
                            .clickable { onLightThemeClicked() },
                        contentAlignment = Alignment.Center
                    ) {

                        Text4Books(
                            "Aa",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text4Books(
                    stringResource(R.string.COMMON_text_size),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                )
                Spacer(modifier = Modifier.height(10.dp))
                // No steps are given, so the slider is continuous within fontRange.
                // onFontSizeChanged receives each intermediate float during a drag, which suits
                // live previews. onFontSizeSelected fires once the drag or tap finishes, which is
                // the point to persist the value. The inactive track reuses the thumb colour at
                // 16% alpha.
                Slider(
                    value = fontSize,
                    onValueChange = onFontSizeChanged,
                    valueRange = fontRange,
                    onValueChangeFinished = onFontSizeSelected,
                    colors = SliderDefaults.colors(
                        thumbColor = MaterialTheme.colors.backgroundFirst,
                        inactiveTrackColor = MaterialTheme.colors.backgroundFirst.copy(0.16f)
                    )
                )
            }
        }
    }
}
