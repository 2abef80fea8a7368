/*
 * Shows one quote full-screen: a close button, the quote card, the action buttons and a
 * scroll-to-close hint stacked in a column over a background that depends on the theme. The text
 * comes from state.quote when it is set, otherwise from the string resources in state.default.
 * Clicks are passed up through the callbacks and are not handled here. The preview functions at
 * the end render the screen with QuoteState.mock().
 */
package it.jalbedex.app.quote.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.quote.CardQuote
import it.jalbedex.app.common.compose.quote.CardUI
import it.jalbedex.app.common.compose.quote.QuoteButtons
import it.jalbedex.app.common.compose.quote.quote
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.quote.data.QuoteState

@Composable
fun QuoteContent(
    state: QuoteState,
    modifier: Modifier = Modifier,
    onShare: () -> Unit,
    onNativeShareClicked: () -> Unit,
    onToggleFeedback: () -> Unit,
    onClose: () -> Unit,
    isSharing: Boolean,
    onGetBitmap: (Bitmap) -> Unit,
    onRemoveFeedback: () -> Unit,
    onFacebookShareClicked: () -> Unit,
    onTwitterShareClicked: () -> Unit,
    onInstagramShareClicked: () -> Unit
) {
    // The quote's own text wins, and stringResource runs only when quote is null. If quote and
    // default are both null, or default has no text, the result is null.
    val quoteContent = (state.quote?.text
        ?: state.default?.text?.let { stringResource(it) })
    // Author resolves the same way as the text, so the text can come from quote while the author
    // comes from default only if quote.author is null.
    val authorContent = (state.quote?.author
        ?: state.default?.author?.let { stringResource(it) })
    // True whenever quote is null, even when default is also null and nothing is shown.
    val isQuoteDefault = state.quote == null
    // Null both when there is no quote and when the quote has no feedback.
    val userFeedback = state.quote?.feedback
    // Passed unchanged to QuoteButtons. The AnimatedVisibility fades below keep their own default
    // timing.
    val animationDuration = 1000
    // The caller's modifier is applied after fillMaxSize and before background, so any padding it
    // adds also shrinks the painted background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier)
            .background(
                if (isLight()) {
                    // Fades from opaque violet at the top to fully transparent at the bottom.
                    Brush.verticalGradient(listOf(secondaryVioletLight, secondaryVioletLight.copy(alpha = 0f)))
                } else {
                    // Both stops are the same colour, so this paints a flat surface colour.
                    Brush.verticalGradient(listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface))
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onClose
        ) {
            Icon(
                imageVector = Icons.Filled.Cancel,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary,
            )
        }
        Spacer(Modifier.height(MaterialTheme.dimens.quote.cardCloseSpace))
        // weight(1f) gives the card area all the height left after the fixed spacers, the buttons
        // and the hint.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 35.dp)
        ) {
            // Always composed, even when both strings are null. Its rotation follows
            // state.sharing.
            CardQuote(
                quote = quoteContent,
                author = authorContent,
                rotated = state.sharing,
            )
            // Box stacks later children on top, so when both strings exist and no share is
            // running, CardUI and a second CardQuote are drawn above the first.
            if (quoteContent != null && authorContent != null && !state.sharing) {
                CardUI(
                    onGetBitmap = onGetBitmap,
                    quote = quoteContent,
                    author = authorContent
                )
                // rotated is always false here, because this block only runs when state.sharing is
                // false.
                CardQuote(
                    quote = quoteContent,
                    author = authorContent,
                    rotated = state.sharing,
                )
            }
        }
        Spacer(Modifier.height(MaterialTheme.dimens.quote.bottomSpace))
        // The buttons fade in from 0.3 alpha once any quote text resolves. They stay hidden when
        // neither quote nor default supplies text.
        AnimatedVisibility(
            visible = quoteContent != null,
            enter = fadeIn(initialAlpha = .3f),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(38.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // The arguments are positional, so their order must match QuoteButtons' parameter
                // order.
                QuoteButtons(
                    onNativeShareClicked,
                    onToggleFeedback,
                    userFeedback,
                    isQuoteDefault,
                    onRemoveFeedback,
                    animationDuration
                )
            }
        }
        Spacer(Modifier.height(MaterialTheme.dimens.quote.buttonScrollSpace))
        // The hint's colour follows isLight(), the same check that picks the background.
        Text4Books(
            text = stringResource(R.string.COMMON_scroll_to_close),
            color = if (isLight()) black60 else black20,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio
        )
        Spacer(Modifier.height(MaterialTheme.dimens.quote.lastSpace))
    }
}

/**
 * This preview has no theme wrapper of its own. The two previews below wrap it in JalbeDexTheme.
 */
@PreviewLightDark
@Composable
internal fun QuoteContentPreview() {
    // Every callback is a no-op, and the mock state supplies the content.
    QuoteContent(
        state = QuoteState.mock(),
        onShare = {},
        onNativeShareClicked = {},
        onToggleFeedback = {},
        onClose = {},
        onRemoveFeedback = {},
        onFacebookShareClicked = {},
        onTwitterShareClicked = {},
        onInstagramShareClicked = {},
        isSharing = false,
        onGetBitmap = {}
    )
}

@Preview
@Composable
private fun QuoteContentLightPreview() {
    // Passes false, paired with true in the dark preview, so the two render the same screen under
    // both theme settings.
    JalbeDexTheme(false) {
        QuoteContentPreview()
    }
}

@Preview
@Composable
private fun QuoteContentDarkPreview() {
    JalbeDexTheme(true) {
        QuoteContentPreview()
    }
}
