/*
 * Builds one full-screen item of a shorts feed in Jetpack Compose: a header row, the concept's
 * text as HTML, and a card area with actions below it. The screen keeps no state of its own. The
 * nullable concept/abstract pair and the three callbacks go straight through to HtmlText, ShortUI
 * and ShortActions, which do any bitmap capture, sharing or favouriting.
 */
package it.jalbedex.app.shorts.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.compose.shorts.ShortUI
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import kotlin.Pair

/**
 * None of the callbacks is called here; each is forwarded unchanged to ShortUI or ShortActions.
 */
@Composable
fun ShortItemScreen(
    item: Pair<Concept, Abstract>?,
    onGetBitmap: (Bitmap) -> Unit,
    onShareClicked: (@Composable () -> Unit) -> Unit,
    onFavouriteClicked: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 16 dp horizontal padding applies to every child, so the header, the text and the
        // actions share the same side margins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.four_books_square),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp)
                )
                Text4Books(
                    "SHORTS",
                    fontSize = 12.sp,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontWeight = FontWeight.Medium
                )
            }

            // A null pair, or a null concept text, becomes an empty string, so the layout still
            // composes before an item is available.
            HtmlText(
                Modifier.fillMaxWidth(),
                item?.first?.text ?: "",
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.backgroundFirst,
                textAlign = TextAlign.Start,
                lineHeight = 38.sp,
            )

            Spacer(
                modifier = Modifier.height(24.dp)
            )
            // The card is passed as a composable lambda, so ShortUI is composed wherever
            // ShortActions invokes it. ShortUI and ShortActions both get the same possibly-null
            // pair as the text above.
            ShortActions(
                shortCard = {
                    ShortUI(
                        onGetBitmap = onGetBitmap,
                        item = item,
                    )
                },
                onShareClicked = onShareClicked,
                onFavouriteClicked = onFavouriteClicked,
                conceptPair = item
            )
        }
    }
}
