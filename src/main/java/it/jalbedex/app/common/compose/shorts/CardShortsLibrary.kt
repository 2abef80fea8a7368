/*
 * Draws one library card for a pair of a concept and its abstract. The card is a shadowed,
 * bordered, rounded box holding a column: the concept text, a fixed spacer, a divider, then a
 * ShortBottomLibrary row. The card does no work of its own and passes both callbacks straight to
 * ShortBottomLibrary, together with the whole pair. Border and background colors switch on
 * isLight(). A private preview renders the card with mock data inside the app theme.
 */
package it.jalbedex.app.common.compose.shorts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept

@Composable
fun CardShortsLibrary(
    short: Pair<Concept, Abstract>,
    onShortDotsClicked: (Pair<Concept, Abstract>) -> Unit,
    onAbstractClicked: (Abstract) -> Unit
) {

    // Modifier order matters here. Padding comes before the shadow and the border, so the 16/8 dp
    // margin stays outside the visible card. Clip comes before background, so the fill is cut to
    // the 8 dp rounded corners. IntrinsicSize.Min makes the box only as tall as its content needs.
    Box(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .coloredShadow(primaryBlack, 0.04f, offsetY = 8.dp, borderRadius = 4.dp)
            .border(BorderStroke(1.dp, if (isLight()) black10 else blackDark88), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(if (isLight()) Color.White else blackDark96),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxSize fills the intrinsic-height box. Inner padding of 16 dp on every side keeps
        // the text and the bottom row off the border.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            Arrangement.SpaceBetween,
            Alignment.Start
        ) {

            // A null concept text is shown as an empty string. Text longer than four lines at a 22
            // sp line height ends in an ellipsis.
            Text4Books(
                text = short.first.text ?: "",
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontFamily = archivio,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                modifier = Modifier.height(IntrinsicSize.Max),
            )

            // The spacer gives a fixed 16 dp gap above the divider, while the divider itself gets
            // zero padding.
            Spacer(Modifier.height(16.dp))

            JalbeDexDivider(PaddingValues(0.dp))

            // The arguments are positional, so their meaning comes from ShortBottomLibrary's
            // parameter order. Only the 16 dp top padding sets the bottom row apart from the
            // divider.
            ShortBottomLibrary(
                short,
                onAbstractClicked,
                PaddingValues(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
                0.dp,
                35.dp,
                49.dp,
                true,
                onShortDotsClicked
            )
        }
    }
}

@Preview
@Composable
private fun CardShortsLibraryLightPreview() {
    JalbeDexTheme(false) {
        // The pair is built with to from mock instances, and both callbacks are no-ops.
        CardShortsLibrary(Concept.mock() to Abstract.mock(), {}, {})
    }
}
