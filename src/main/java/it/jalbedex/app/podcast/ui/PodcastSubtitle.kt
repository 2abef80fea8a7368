/*
 * Shows a podcast's description, stripped of HTML and centred, and folds long text behind a
 * tappable toggle. The composable measures the text at the given width. When the text needs more
 * than three lines, it builds an annotated string: the first two measured lines, an ellipsis and a
 * bold "read more" label, or the full text and a "read less" label once expanded. A remembered
 * flag holds the expanded state, and tapping the label flips it, so recomposition swaps both the
 * string and the line cap. Shorter descriptions go to Text4Books with no toggle.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.extension.removeHtml
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.podcast.R
import kotlin.math.roundToInt

@Composable
fun PodcastSubtitle(
    maxWidth: Float,
    podcastData: PodcastDetail
) {
    // Survives recomposition and is flipped only by taps on the annotated label, so a description
    // always starts collapsed.
    var textExpanded by remember { mutableStateOf(false) }

    val measurer = rememberTextMeasurer()

    // The same stripped string is measured, cut and displayed, so the character offsets from the
    // layout line up with what is shown.
    val text = podcastData.description.removeHtml()

    // Used only for measuring: it has no line height or alignment, so the line count comes from
    // the font, size and weight alone.
    val style = TextStyle(
        color = Color.Unspecified,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = archivio
    )

    // Keyed on text and maxWidth, so the measurement is redone when either the description or the
    // available width changes.
    val layoutResult = remember(text, maxWidth) {
        // The width is rounded to whole pixels for the constraint, e.g. 320.6 becomes 321, and
        // lines wrap inside that width.
        measurer.measure(
            text = text,
            style = style,
            constraints = Constraints(maxWidth = maxWidth.roundToInt())
        )
    }

    val charactersToShow = when {
        layoutResult.lineCount > 2 -> layoutResult.getLineEnd(1)
        else -> 100
    }

    when {
        // The toggle appears only from four measured lines up, so exactly three lines fall through
        // to the plain text below.
        layoutResult.lineCount > 3 -> {
            val annotatedString = if(!textExpanded) {
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color.Unspecified,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio
                        )
                    ) {
                        // Cuts at a line end rather than a word count, so the kept part matches
                        // the first two lines as measured.
                        append(text.take(charactersToShow))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.Unspecified,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio
                        )
                    ) {
                        // Added after the cut text, so the collapsed form ends with the ellipsis
                        // and then the label.
                        append("...")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.Unspecified,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio
                        )
                    ) {
                        // The annotation is pushed without a pop, so it runs to the end of the
                        // built string. Because the label is appended last, the tappable range is
                        // just the label.
                        pushStringAnnotation(tag = "Click", annotation = "Click")
                        append(stringResource(R.string.COMMON_read_more))
                    }
                }
            } else {
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color.Unspecified,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = archivio
                        )
                    ) {
                        // When expanded, the whole description is shown, followed by the bold
                        // "read less" label under the same tag.
                        append(text)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.Unspecified,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio
                        )
                    ) {
                        pushStringAnnotation(tag = "Click", annotation = "Click")
                        append(stringResource(R.string.COMMON_read_less))
                    }
                }
            }

            // Collapsed, maxLines of 3 leaves room for two text lines plus the ellipsis and label;
            // anything past that is clipped. Expanded, there is no cap.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 12.dp),
                style = TextStyle(
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                ),
                maxLines = if(textExpanded) Int.MAX_VALUE else 3,
                onClick = { offset ->
                    var annotationExist: String? = annotatedString
                        .getStringAnnotations(tag = "Click", start = offset, end = offset)
                        .firstOrNull()?.item
                    annotationExist?.let {
                        // Runs only when the tap offset lies inside a "Click" annotation, so taps
                        // on the description itself do nothing.
                        textExpanded = !textExpanded
                    }
                }
            )
        }

        else -> {
            // Short descriptions show in full with no toggle, and they get their own top and
            // bottom padding.
            Text4Books(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}
