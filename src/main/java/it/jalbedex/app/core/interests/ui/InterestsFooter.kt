/*
 * Draws the bottom bar of the interests screen: a raised surface with a full-width save button
 * above a small centered hint line. It holds no state; the caller decides whether saving is
 * possible through saveEnabled and receives taps through onSaveClicked, so the button changes only
 * when a new flag is passed in. Two previews render it in light and dark theme.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.core.R

/**
 * Every parameter has a default, so the previews can call it bare; padding is applied inside the
 * surface, around both the button and the hint.
 */
@Composable
fun InterestsFooter(
    modifier: Modifier = Modifier,
    saveEnabled: Boolean = true,
    onSaveClicked: () -> Unit = {},
    color: Color = MaterialTheme.colors.background,
    padding: Dp = 17.dp,
) {
    // The given color is added as a background after any modifiers the caller supplied, and the 20
    // dp elevation casts the bar's shadow.
    Surface(
        modifier = modifier.background(color = color),
        elevation = 20.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label and primary-color brush come from app resources and theme, and isEnabled
            // mirrors saveEnabled, while taps are forwarded to onSaveClicked through a wrapping
            // lambda.
            JalbeDexButton(
                text = stringResource(id = R.string.INTERESTS_save),
                modifier = Modifier.fillMaxWidth(),
                isEnabled = saveEnabled,
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                onClick = { onSaveClicked() },
            )

            Spacer(Modifier.height(14.dp))

            // Uses the same font and color as the subtitle, but at 10 sp so the hint stays
            // secondary to the button.
            Text4Books(
                text = stringResource(R.string.INTERESTS_edit_info),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 10.sp,
                fontFamily = archivio,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Preview
@Composable
private fun InterestsFooterPreview() {
    JalbeDexTheme(false) {
        InterestsFooter()
    }
}

@Preview
@Composable
private fun InterestsFooterDarkPreview() {
    JalbeDexTheme(true) {
        InterestsFooter()
    }
}
