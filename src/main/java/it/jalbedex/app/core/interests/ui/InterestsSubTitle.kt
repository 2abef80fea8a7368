/*
 * Shows the interests screen's centered subtitle in the theme's backgroundFirst color and archivio
 * font, with light and dark previews.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.core.R

@Composable
fun InterestsSubTitle() {
    // Fills the width with 16 dp padding on every side, so the centered text wraps inside the
    // screen edges instead of touching them.
    Text4Books(
        text = stringResource(R.string.INTERESTS_subtitle),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 16.sp,
        fontFamily = archivio,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}

/**
 * Passing false to the theme gives the light preview; the preview below passes true for dark.
 */
@Preview
@Composable
private fun InterestsSubTitlePreview() {
    JalbeDexTheme(false) {
        InterestsSubTitle()
    }
}

@Preview
@Composable
private fun InterestsSubTitleDarkPreview() {
    JalbeDexTheme(true) {
        InterestsSubTitle()
    }
}
