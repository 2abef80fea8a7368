/*
 * Builds the bottom-sheet body for a concept paired with its abstract: a header with a hide
 * action, then an action row, then fixed bottom spacing. The composable keeps no state of its own
 * and passes the sheet callbacks straight through to its children. The card content reaches
 * SheetShortActions as a composable lambda that builds ShortUI for the same pair, with onGetBitmap
 * wired in.
 */
package it.jalbedex.app.common.compose.modalsheet

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.shorts.ShortUI
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.shorts.Concept

@Composable
fun SheetShortContent(
    pairConceptWithAbstract: Pair<Concept, Abstract>,
    hideShortBottomSheet: () -> Unit,
    onShareShortClicked: (screenshot: @Composable () -> Unit) -> Unit,
    onGetBitmap: (Bitmap) -> Unit,
    onFavoriteShortClicked: (concept: Concept) -> Unit,
) {
    // The Box fills the width and takes only the height its content needs, aligned to the bottom
    // if given more. The 40dp bottom padding is larger than the 16dp on the other sides.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(MaterialTheme.colors.surface)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 40.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Wrapping hideShortBottomSheet in a new lambda gives the same behaviour as passing
            // the function itself.
            TopShortSheet(
                pair = pairConceptWithAbstract,
                hideBottomSheet = { hideShortBottomSheet() },
            )

            SheetShortActions(
                pair = pairConceptWithAbstract,
                onFavoriteShortClicked = onFavoriteShortClicked,
                onShareClicked = onShareShortClicked,
                shortCard = {
                    ShortUI(
                        onGetBitmap = onGetBitmap,
                        item = pairConceptWithAbstract,
                    )
                }
            )

            // Together with the Box's 40dp bottom padding, this leaves 64dp below the action row.
            Spacer(
                modifier = Modifier
                    .height(24.dp)
            )
        }
    }
}

@Composable
internal fun SheetShortContentPreview() {
    // The four no-op lambdas are positional, so their order must match SheetQuoteContent's
    // parameters.
    SheetQuoteContent(
        Quote.mock(),
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
private fun AbstractLightPreview() {
    // The light preview passes false to JalbeDexTheme, and the dark preview below passes true.
    JalbeDexTheme(false) {
        SheetShortContentPreview()
    }
}

@Preview
@Composable
private fun AbstractDarkPreview() {
    JalbeDexTheme(true) {
        SheetShortContentPreview()
    }
}
