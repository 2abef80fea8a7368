/*
 * Shows a string between bold quote marks, with a font size chosen so the text's laid-out height
 * fits the space its parent allows. AutoSizeText reads the box's constraints and passes the width
 * and the height, minus heightOffset, to the composable getFontSize. That function turns them into
 * pixels and calls the pixel-based getFontSize, which measures with getTextHeight and shrinks the
 * size step by step. The result is turned back into sp for Text4Books. Only the bare text is
 * measured, not the quote marks.
 */
package it.jalbedex.app.common.compose.text

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
@Suppress("LongParameterList")
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit = 1.sp,
    maxFontSize: TextUnit = 100.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = 0.sp,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    heightOffset: Dp = 0.dp
) {
    // BoxWithConstraints exposes maxWidth and maxHeight from the incoming constraints, and these
    // set the area the text must fit.
    BoxWithConstraints(modifier) {
        Text4Books(
            text = buildAnnotatedString {
                // The opening and closing quotes use the theme's primaryVariant colour in bold,
                // while the caller's color applies to the rest.
                withStyle(
                    SpanStyle(color = MaterialTheme.colors.primaryVariant, fontWeight = FontWeight.Bold)
                ) { append("“") }
                append(text)
                withStyle(
                    SpanStyle(color = MaterialTheme.colors.primaryVariant, fontWeight = FontWeight.Bold)
                ) { append("”") }
            },
            modifier = Modifier,
            color = color,
            fontSize = getFontSize(
                text = text,
                fontSize = fontSize,
                minFontSize = minFontSize,
                maxFontSize = maxFontSize,
                maxWidth = maxWidth,
                maxHeight = maxHeight - heightOffset
            ),
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}

@Composable
private fun getFontSize(
    text: String,
    fontSize: TextUnit,
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    maxWidth: Dp,
    maxHeight: Dp
): TextUnit {
    // The density is read here so the pixel-based measurement matches the real screen.
    val density = LocalDensity.current
    return with(density) {
        // An unspecified fontSize starts the search at maxFontSize. absoluteValue turns negative
        // inputs into positive pixel values.
        getFontSize(
            text = text,
            textSize = (if (fontSize == TextUnit.Unspecified) maxFontSize else fontSize).toPx().absoluteValue,
            minTextSize = minFontSize.toPx().absoluteValue,
            maxSize = maxFontSize.toPx().absoluteValue,
            width = maxWidth.toPx().absoluteValue,
            height = maxHeight.toPx().absoluteValue
        ).toSp()
    }
}

private fun getFontSize(
    text: String,
    textSize: Float,
    minTextSize: Float,
    maxSize: Float,
    width: Float,
    height: Float
): Float {
    val textPaint = TextPaint()
    // The starting size is capped by maxSize only when maxSize is positive. For example, a
    // textSize of 100px with a maxSize of 80px starts at 80px.
    var maxHeight = if (maxSize > 0) min(textSize, maxSize) else textSize
    var textHeight = getTextHeight(text, textPaint, width.roundToInt(), maxHeight)
    // Shrink the text size in steps of 2px until it fits the height or reaches the minimum
    while (textHeight > height && maxHeight > minTextSize) {
        // The size is clamped so it never goes below minTextSize. For example, with a start of
        // 80px, a minimum of 10px and a height of 50px, the loop tries 78, 76 and so on until the
        // text fits or the size reaches 10.
        maxHeight = max(maxHeight - 2, minTextSize)
        textHeight = getTextHeight(text, textPaint, width.roundToInt(), maxHeight)
    }
    // If the final size is not positive, the requested textSize is returned instead.
    return if (maxHeight <= 0.0f) textSize else maxHeight
}

private fun getTextHeight(
    source: CharSequence,
    paint: TextPaint,
    width: Int,
    textSize: Float
): Int {
    // The size is set on a copy, so the paint passed in is never changed between measurements.
    val paintCopy = TextPaint(paint).apply { this.textSize = textSize }
    // The text wraps at the given width, and the layout's height covers all wrapped lines.
    val layout = StaticLayout.Builder.obtain(source, 0, source.length, paintCopy, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .build()
    return layout.height
}
