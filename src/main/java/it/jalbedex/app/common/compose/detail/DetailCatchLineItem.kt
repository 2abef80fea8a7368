/*
 * Provides a centered, full-width catch-line text for detail screens, built on Text4Books with a
 * fixed font family, weight, alignment and line height, plus previews in the light and dark
 * themes.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * Callers may override the size, padding and color. A null text becomes an empty string, so the
 * item is still laid out with its padding rather than skipped. The default color is read from the
 * current MaterialTheme when the composable runs.
 */
@Composable
fun DetailCatchLineItem(
    text: String?,
    fontSize: TextUnit = 16.sp,
    padding: PaddingValues = PaddingValues(0.dp),
    color: Color = MaterialTheme.colors.backgroundFirst,
) = Text4Books(
    modifier = Modifier
        .fillMaxWidth()
        .padding(padding),
    text = text ?: "",
    color = color,
    fontSize = fontSize,
    fontFamily = archivio,
    fontWeight = FontWeight.Medium,
    textAlign = TextAlign.Center,
    lineHeight = 20.sp
)

@Preview(showBackground = true)
@Composable
private fun DetailTitleItemPreview() {
    // Renders a sample under the light theme so the default backgroundFirst text color can be
    // checked.
    JalbeDexTheme(darkTheme = false) {
        DetailCatchLineItem(text = "Title")
    }
}

@Preview(showBackground = true)
@Composable
private fun DetailTitleItemDarkPreview() {
    // The same sample under the dark theme.
    JalbeDexTheme(darkTheme = true) {
        DetailCatchLineItem(text = "Title")
    }
}
