/*
 * Parses an HTML string with Jsoup and renders the result as one annotated text. The parsing and
 * the HtmlParser passes run inside remember keyed on text, so they repeat only when the HTML
 * changes, not on every recomposition. Every style parameter goes straight to Text4Books
 * unchanged.
 */
package it.jalbedex.app.common.compose.html

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import it.jalbedex.app.common.theme.Text4Books
import org.jsoup.Jsoup

/**
 * Shows an HTML fragment as text: paragraphs, line breaks and lists become lines through
 * [HtmlParser].
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Keyed on text alone; a change to any style parameter reuses the annotated string built
    // before.
    val annotated = remember(text) {
        val body = Jsoup.parse(text).body()
        HtmlParser.transformParagraphs(body)
        HtmlParser.replaceNewlinesWithBr(body)
        // Runs last, after both rewriting passes have been given the same body, and its result is
        // the remembered value.
        HtmlParser.parseHtml(body)
    }
    Text4Books(
        text = annotated,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = lineHeight,
        textAlign = textAlign,
        overflow = overflow,
    )
}
