/*
 * Shows one page of a reader as a vertically scrolling column: a selectable HTML title, a
 * selectable HTML body, and a footer row with a back arrow, a page counter and a forward arrow.
 * Text sizes come from the caller's fontSize. Page changes are handed back through the onPrevious
 * and onNext callbacks, so the caller owns the current page and passes in pageIndex, isFirst and
 * isLast.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.mediaread.R

/**
 * pageIndex is zero-based and only shown as pageIndex + 1. isFirst and isLast come from the caller
 * and are not checked against pageIndex or totalPages.
 */
@Composable
fun Page(
    media: Media,
    title: String,
    body: String,
    fontSize: Float,
    totalPages: Int,
    onNext: () -> Unit = {},
    onPrevious: () -> Unit = {},
    pageIndex: Int,
    isLast: Boolean,
    isFirst: Boolean,
    onToggleFullScreen: () -> Unit = {},
    readSettings: Boolean,
    onSettingsClicked: () -> Unit = {}
) {
    // The padding is applied after verticalScroll, so it sits inside the scrolling content and
    // moves with the text. The bottom gap is 200dp on the last page and 150dp on every other page.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState()).padding(
                start = 16.dp,
                top = 70.dp,
                end = 16.dp,
                bottom = if (isLast) 200.dp else 150.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Titolo del libro
        SelectionContainer() {
            // The title is 1.5 times the body size. For example, fontSize 6 gives (6 + 10) * 1.5 =
            // 24sp. Its line height stays at 32sp whatever the font size.
            HtmlText(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = (fontSize + 10).times(1.5f).sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                lineHeight = 32.sp,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Testo del libro
        SelectionContainer() {
            // The body uses fontSize + 10, so fontSize 6 gives 16sp. Its line height stays at
            // 26sp.
            HtmlText(
                modifier = Modifier.fillMaxWidth(),
                text = body,
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = (fontSize + 10).sp,
                fontFamily = loraRegular,
                lineHeight = 26.sp,
            )
        }
        // Numero pagina e freccia
        Spacer(modifier = Modifier.height(30.dp))
        // Each of the three Boxes has weight 1f, so each takes a third of the row and the counter
        // sits in the middle third.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The back arrow is clickable only when the page is not the first. On the first page
            // the arrow is tinted transparent but still takes its space, so the counter does not
            // shift.
            Box(modifier = if (!isFirst) Modifier.weight(1f).clickable {
                onPrevious()
            } else Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                Image(
                    painter = painterResource(R.drawable.arrow_back),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(if (!isFirst) MaterialTheme.colors.backgroundFirst else Color.Transparent),

                    )
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // R.string.COMMON_of is formatted with the one-based page and the total. For
                // example, pageIndex 0 with totalPages 5 passes 1 and 5.
                Text4Books(
                    text = stringResource(R.string.COMMON_of, pageIndex + 1, totalPages),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )
            }
            // This mirrors the back arrow. The forward arrow is clickable and visible only when
            // the page is not the last.
            Box(modifier = if (!isLast) Modifier.weight(1f).clickable {
                onNext()
            } else Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Image(
                    painter = painterResource(R.drawable.arrow_right),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(if (!isLast) MaterialTheme.colors.backgroundFirst else Color.Transparent),
                )
            }


        }
    }
}
