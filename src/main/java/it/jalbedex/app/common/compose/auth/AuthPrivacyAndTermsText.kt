/*
 * Renders a sentence in which the privacy and terms phrases are tappable links. The template and
 * both link labels come from string resources. The template is cut at its %1$s and %2$s markers
 * and rebuilt as an annotated string, where each label sits in a link-colored span with its own
 * tag. On a tap, the offset is matched against those tags to pick the callback.
 */
package it.jalbedex.app.common.compose.auth

import androidx.annotation.StringRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun AuthPrivacyAndTermsText(
    onTermsClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.backgroundFirst,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 12.sp,
    @StringRes privacyAndTermsRes: Int = R.string.COMMON_privacy_and_terms,
    @StringRes privacyRes: Int = R.string.COMMON_privacy,
    @StringRes termsRes: Int = R.string.COMMON_terms,
    linkColor: Color = MaterialTheme.colors.backgroundFirst,
){
    val termsText = stringResource(termsRes)
    val privacyText = stringResource(privacyRes)
    // The template needs %1$s before %2$s, because the pieces are used in order with privacy
    // first. For example, "Accept %1$s and %2$s." splits into ["Accept ", " and ", "."]. If either
    // marker is missing, fewer than three pieces exist and split[2] fails.
    val strRes = stringResource(privacyAndTermsRes)
    // Pieces of the template around the privacy (%1$s) and terms (%2$s) placeholders
    val split =
        strRes.split("%1\$s").flatMap { it.split("%2\$s") }

    val text = buildAnnotatedString {
        withStyle(SpanStyle(textDecoration = TextDecoration.None)) {
            append(split[0])
        }
        withStyle(SpanStyle(color = linkColor)) {
            // pop() ends the annotation inside the styled block, so the tag covers only the label
            // text.
            pushStringAnnotation(tag = "PRIVACY", annotation = "PRIVACY")
            append(privacyText)
            pop()
        }
        withStyle(SpanStyle(textDecoration = TextDecoration.None)) {
            append(split[1])
        }
        withStyle(SpanStyle(color = linkColor)) {
            pushStringAnnotation(tag = "TERMS", annotation = "TERMS")
            append(termsText)
            pop()
        }
        withStyle(SpanStyle(textDecoration = TextDecoration.None)) {
            append(split[2])
        }
    }

    ClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            textAlign = textAlign,
            lineHeight = 20.sp
        ),
        onClick = {offset : Int ->
            text
                .getStringAnnotations("TERMS",offset,offset)
                .firstOrNull()
                ?.let {
                    // A query from offset to offset returns the annotations whose range covers the
                    // tapped character. The two spans never overlap, so a tap fires at most one
                    // callback, and taps on plain text fire none.
                    onTermsClicked()
                }
            text
                .getStringAnnotations("PRIVACY",offset,offset)
                .firstOrNull()
                ?.let {
                    onPrivacyClicked()
                }
        }
    )
}
