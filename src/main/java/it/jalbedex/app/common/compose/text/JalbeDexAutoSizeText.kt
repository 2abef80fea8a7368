/*
 * Shows text that shrinks its font until it fits its bounds, then draws it. The font size, line
 * height, a draw flag and an overflow flag are all kept in state. Each layout pass that overflows
 * the height or goes past maxLines cuts the font size by 10%, and the new size causes another
 * layout. Drawing stays hidden until the text fits or the minimum size is reached. After that,
 * layout results go straight to the caller's callback.
 */
package it.jalbedex.app.common.compose.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books

@Composable
fun JalbeDexAutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    minFontSize: TextUnit = 12.sp,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    keepLineHeight: Boolean = true
) {
    // Uses an explicitly given size or line height; if none is given, falls back to the one from
    // style.
    val expectedSize = coerceTextUnit(fontSize, style.fontSize)
    val expectedLineHeight = coerceTextUnit(lineHeight, style.lineHeight)

    // The ratio of font size to line height, e.g. a 16sp font with a 24sp line height gives about
    // 0.667. An unspecified line height (NaN value) or one that is not positive gives 1.
    val lineHeightRatio =
        if (expectedLineHeight.value > 0f)
            expectedSize.value / expectedLineHeight.value
        else 1f

    // All four states are keyed on text, so a new string starts again from the expected size and
    // is hidden again while it is being sized.
    var currentFontSize by remember(text) { mutableStateOf(expectedSize) }
    var currentLineHeight by remember(text) { mutableStateOf(expectedLineHeight) }
    var readyToDraw by remember(text) { mutableStateOf(false) }
    var currentOverflow by remember(text) {
        mutableStateOf(value = false)
    }

    // Skips drawing while sizing is still going on, so the shrinking sizes in between are never
    // shown.
    Text4Books(modifier = modifier.drawWithContent {
        if (readyToDraw) {
            drawContent()
        }
    },

        text = text,
        color = color,
        fontSize = currentFontSize,

        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        textDecoration = textDecoration,
        textAlign = textAlign,
        letterSpacing = letterSpacing,
        lineHeight = currentLineHeight,

        softWrap = softWrap,

        maxLines = maxLines,
        minLines = minLines,
        overflow = if (readyToDraw) {
            // Ellipsis appears only when the text still overflows at the smallest allowed size.
            if (currentOverflow) {
                TextOverflow.Ellipsis
            } else {
                TextOverflow.Clip
            }
        } else {
            TextOverflow.Clip
        },
        style = style,

        onTextLayout = {
            if (readyToDraw) {
                // Once sizing is settled, later layouts are only passed on and never resize again.
                onTextLayout(it)
            } else {
                if (
                    it.didOverflowHeight
                    || it.lineCount > maxLines
                ) {

                    // If no minimum is given, shrinking never stops by itself, and the size only
                    // tends toward zero.
                    val canShrink =
                        if (minFontSize != TextUnit.Unspecified)
                            currentFontSize > minFontSize
                        else true

                    if (canShrink) {
                        // Example with a 12sp minimum: 14sp becomes 12.6sp, then 11.34sp, which is
                        // raised to 12sp. On the next pass 12 > 12 is false, so shrinking stops.
                        currentFontSize = TextUnit(
                            (currentFontSize.value * 0.9f).coerceAtLeast(
                                minFontSize.value.takeIf { minFontSize != TextUnit.Unspecified } ?: 0f
                            ),
                            type = currentFontSize.type
                        )
                        // When keepLineHeight is true, the line height stays at its original value
                        // while the font gets smaller.
                        currentLineHeight = if (keepLineHeight) {
                            if (lineHeight != TextUnit.Unspecified)
                                lineHeight
                            else expectedLineHeight
                        } else {
                            // scale the line height by the same percentage as the font
                            TextUnit(
                                currentFontSize.value / lineHeightRatio,
                                currentFontSize.type
                            )
                        }
                    } else {
                        // We cannot shrink the text anymore, so just draw the text
                        // and let it overflow with ellipsis
                        currentOverflow = true
                        // This is the only path that shows overflowing text, and it shows it with
                        // an ellipsis.
                        readyToDraw = true
                    }
                    // The caller also receives the layouts made during sizing, not just the final
                    // one.
                    onTextLayout(it)
                } else {
                    // The text fits!
                    readyToDraw = true
                    onTextLayout(it)
                }
            }
        }
    )
}


private fun coerceTextUnit(
    expected: TextUnit,
    fallback: TextUnit
) = if (expected == TextUnit.Unspecified) fallback else expected
