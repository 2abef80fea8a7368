/*
 * Renders a "what you'll learn" section from an HTML string. The text is split into its <li>
 * items, and when at least one is found, a bold heading appears above one bulleted row per item.
 * Each item goes through HtmlText, so inline markup inside it keeps working. With no list items
 * the composable emits nothing, heading included. Previews feed a three-item sample through the
 * light and dark themes.
 */
package it.jalbedex.app.skill.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import it.jalbedex.app.skill.R

@Composable
fun SkillLearnDetail(
    benefits: String,
    modifier: Modifier = Modifier
) {

    // Parsed again only when the benefits text changes.
    val tipsList = remember(benefits) {
        benefits.getTipsList()
    }

    if(tipsList.isNotEmpty()) {
        // fillMaxWidth comes first and the caller's modifier is chained after it, so the caller's
        // padding or size changes apply on top of full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text4Books(
                text = stringResource(R.string.SKILL_what_learn),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontFamily = archivio,
                lineHeight = 22.sp,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            tipsList.forEach { tip ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The bullet is a separate Text4Books beside the HtmlText, so the wrapped
                    // lines of a long tip stay aligned with the tip's own start rather than
                    // running under the bullet.
                    Text4Books(
                        text = "• ",
                        color = MaterialTheme.colors.primaryVariant,
                        fontFamily = archivio,
                        lineHeight = 22.sp,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                    HtmlText(
                        Modifier.fillMaxWidth(),
                        tip,
                        color = MaterialTheme.colors.backgroundFirst,
                        fontFamily = archivio,
                        lineHeight = 22.sp,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }

            }
        }
    }
}

// Collects the contents of every <li>...</li> element, in order
private fun String.getTipsList(): List<String> {
    // Each pass reads the first <li> and the </li> after it in what is left, then cuts that whole element out.
    // So the next search finds the following item, and text outside list items is dropped.
    var listElementsStartIndex = indexOf("<li>")
    // If there is no <li>, the start is -1, and the loop condition stops before that value is used
    // for a substring.
    var listElementsEndIndex = indexOf("</li>", listElementsStartIndex)
    var tempTips = this
    val list = mutableListOf<String>()
    // Stops as soon as either tag is missing, so a final <li> with no closing tag is not
    // collected.
    while(listElementsStartIndex >= 0 && listElementsEndIndex >= 0) {
        list.add(
            tempTips.substring(listElementsStartIndex + "<li>".length, listElementsEndIndex)
        )
        // Widening the end past "</li>" makes removeRange drop the closing tag too. Example: in
        // "<ul><li>A</li><li>B</li></ul>", start 4 and end 9 give "A". The end becomes 14, leaving
        // "<ul><li>B</li></ul>", where the next pass finds "B" at the same offsets.
        listElementsEndIndex += "</li>".length
        tempTips = tempTips.removeRange(listElementsStartIndex, listElementsEndIndex)
        listElementsStartIndex = tempTips.indexOf("<li>")
        listElementsEndIndex = tempTips.indexOf("</li>", listElementsStartIndex)
    }
    return list
}

/**
 * One bullet row for a single HTML string, with the bullet in the primary colour and no fixed line
 * height or width.
 */
@Composable
fun SpanText(
    text: String
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text4Books(
            text = "• ",
            color = MaterialTheme.colors.primary,
            fontFamily = archivio,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        HtmlText(
            text = text,
            color = MaterialTheme.colors.backgroundFirst,
            fontFamily = archivio,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Preview
@Composable
fun SkillLearnDetailPreview() {
    // The sample has three list items inside a <ul>, so the preview shows the heading and three
    // bullets.
    SkillLearnDetail(
        benefits = "<ul><li>Gestire la propria creatività. </li><li>Monetizzare le proprie competenze artistiche. </li><li>Usare la creatività per vivere meglio.</li></ul>",
    )
}

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AbstractSkillInfoLightPreview() {
    // Passes false for the light palette, while the body is shared with the dark variant below.
    JalbeDexTheme(false) {
        SkillLearnDetailPreview()
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AbstractSkillInfoDarkPreview() {
    // Same sample with the dark palette selected.
    JalbeDexTheme(true) {
        SkillLearnDetailPreview()
    }
}
