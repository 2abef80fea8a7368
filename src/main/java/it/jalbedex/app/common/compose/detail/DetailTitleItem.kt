/*
 * Draws a bold title in the archivio family that fills the width, with adjustable font size,
 * padding, and start or center alignment. The line height is fixed at 38sp and does not scale with
 * fontSize, so wrapped lines keep 38sp spacing at any size passed in. Previews show a short title
 * in both themes, and the private lambdas show a longer one.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
 * The defaults give a 30sp, start-aligned title with no padding. Passing center = true switches to
 * TextAlign.Center.
 */
@Composable
fun DetailTitleItem(
    title: String,
    fontSize: TextUnit = 30.sp,
    padding: PaddingValues = PaddingValues(0.dp),
    center: Boolean = false
) {
    Text4Books(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        lineHeight = 38.sp,
        textAlign = if (center) TextAlign.Center else TextAlign.Start,
        fontFamily = archivio
    )
}

@Preview
@Composable
private fun DetailTitleItemPreview() {
    JalbeDexTheme(false) {
        DetailTitleItem(title = "Title")
    }
}

@Preview
@Composable
private fun DetailTitleItemDarkPreview() {
    JalbeDexTheme(true) {
        DetailTitleItem(title = "Title")
    }
}

/**
 * A three-word title tests wrapping at the default 30sp size; lambda2 is identical.
 */
private val lambda1: @Composable () -> Unit = {
    DetailTitleItem(
        title = "Title Title Title",
    )
}

private val lambda2: @Composable () -> Unit = {
    DetailTitleItem(
        title = "Title Title Title",
    )
}
