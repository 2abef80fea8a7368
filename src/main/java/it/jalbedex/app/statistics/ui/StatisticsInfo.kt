/*
 * Draws a card at most 250dp wide in the surface colour, with the caller's modifier added after
 * the width cap. A private helper builds one line from two string resources: a bold label, a bold
 * colon and a normal-weight value, in 10sp Archivio text.
 */
package it.jalbedex.app.statistics.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun StatisticsInfo(modifier: Modifier = Modifier) {

    Card(
        modifier = Modifier
            .widthIn(
                max = 250.dp
            )
            .then(modifier),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        content = {
        }
    )
}

@Composable
private fun StatisticsInfoText(@StringRes labelRes: Int, @StringRes valueRes: Int) {
    // Both strings are looked up from their resource ids during composition.
    val label = stringResource(id = labelRes)
    val value = stringResource(id = valueRes)
    // For label "Pages" and value "300" this gives "Pages: 300", with "Pages: " bold and "300"
    // normal.
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(label)
        }
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            // The separator has the same bold weight as the label, so only the value is in normal
            // weight.
            append(": ")
        }
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Normal
            )
        ) {
            append(value)
        }
    }
    Text4Books(
        text = text,
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 10.sp,
        fontFamily = archivio
    )
}
