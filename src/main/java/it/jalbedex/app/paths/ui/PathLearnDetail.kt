/*
 * Renders the "what you will learn" section of a path. The benefits HTML string is split into its
 * list items, and each item is shown as a bullet row. SpanText draws one such row on its own,
 * while PathLearnDetail adds a heading and its own row per item. Light and dark previews show the
 * section on sample Italian content.
 */
package it.jalbedex.app.paths.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.path.R

// Extracts the content of every <li>...</li> item of the HTML string.
private fun String.getTipsList(): List<String> {
    // Items are taken one by one from a shrinking copy of the string. For "<ul><li>A</li></ul>",
    // start is 4 and end is 9, so substring 8..8 yields "A". The loop stops once either tag is no
    // longer found, so an unclosed "<li>" ends parsing. An empty "<li></li>" yields an empty
    // string.
    val strSearch = indexOf("<li>")
    val strEnd = indexOf("</li>", strSearch)
    val lst = mutableListOf<String>()
    var str = this
    var start = strSearch
    var end = strEnd
    while (start >= 0 && end >= 0) {
        lst.add(str.substring(start + 4..end - 1))
        // Since "</li>" is five characters long, end + 4 is its last index, so the whole
        // "<li>...</li>" item is removed and the next search finds the following item.
        str = str.removeRange(start..end + 4)
        start = str.indexOf("<li>")
        end = str.indexOf("</li>", start)
    }
    return lst
}

@Composable
fun SpanText(text: String) {
    // Draws a primary-colored bullet followed by the HTML-rendered text in one row, without the
    // full width and line height used by the rows in PathLearnDetail.
    Row() {
        Text4Books("• ", color = MaterialTheme.colors.primary, fontWeight = FontWeight.Normal, fontSize = 16.sp, fontFamily = archivio)
        HtmlText(text = text, color = MaterialTheme.colors.backgroundFirst, fontWeight = FontWeight.Normal, fontFamily = archivio, fontSize = 16.sp)
    }
}

@Composable
fun PathLearnDetail(
    benefits: String,
    modifier: Modifier = Modifier,
) {
    // The list is parsed again only when benefits changes, and reused on other recompositions.
    val tipsList = remember(benefits) { benefits.getTipsList() }
    // If the string has no complete list items, nothing at all is drawn, not even the heading.
    if (tipsList.isNotEmpty()) {
        // Full width is applied before the caller's modifier, and 14.dp of space separates the
        // heading and every item row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text4Books(
                stringResource(R.string.SKILL_what_learn),
                color = MaterialTheme.colors.backgroundFirst,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth(),
                fontFamily = archivio
            )
            tipsList.forEach {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text4Books("• ", color = MaterialTheme.colors.primary, fontWeight = FontWeight.Normal, fontSize = 16.sp, fontFamily = archivio)
                    HtmlText(text = it, color = MaterialTheme.colors.backgroundFirst, fontWeight = FontWeight.Normal, fontFamily = archivio, fontSize = 16.sp, lineHeight = 22.sp, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

@Composable
private fun PathLearnDetailPreview() {
    // Parses into three items, so the preview shows the heading plus three bullet rows.
    PathLearnDetail(benefits = "<ul><li>Gestire la propria creatività. </li><li>Monetizzare le proprie competenze artistiche. </li><li>Usare la creatività per vivere meglio.</li></ul>")
}

@Preview (showBackground = true, name = "AbstractPathInfoLightPreview", uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun AbstractPathInfoLightPreview() {
    // The light and dark variants differ only in the darkTheme flag passed to the theme, since
    // both declare the same normal uiMode.
    JalbeDexTheme(darkTheme = false) {
        PathLearnDetailPreview()
    }
}

@Preview (showBackground = true, name = "AbstractPathInfoDarkPreview", uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun AbstractPathInfoDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        PathLearnDetail(benefits = "<ul><li>Gestire la propria creatività. </li><li>Monetizzare le proprie competenze artistiche. </li><li>Usare la creatività per vivere meglio.</li></ul>")
    }
}
