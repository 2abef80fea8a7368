/*
 * Draws one tappable list row with a zero-padded number, a title and a right arrow, and optionally
 * a divider below it. Tapping the row animates the shared PagerState to this item's page and then
 * calls the caller's onClick. The title's colour follows selected, and the arrow's tint follows
 * the light or dark theme.
 */
package it.jalbedex.app.mediaread.ui.contents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.ext.launchSafe

/**
 * position is the pager page this row moves to when tapped, and number is only the label shown, so
 * the two can differ.
 */
@Composable
fun MediaContent(
    number: Int,
    position: Int,
    title: String,
    selected: Boolean,
    onClick: () -> Unit = {},
    hideDivider: Boolean,
    pagerState: PagerState
) {
    // animateScrollToPage is a suspend function, so the click handler needs a coroutine scope tied
    // to this composable.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the click target. The number is padded to two digits, so 3 shows as
        // "03", while 12 and 123 stay unchanged.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    scope.launchSafe {
                        pagerState.animateScrollToPage(position)
                    }
                    // onClick is called from the click handler itself, not from inside the
                    // coroutine that scrolls the pager.
                    onClick()
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // order of chapter
            Text4Books(
                text = "$number".padStart(2, '0'),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
            )
            Spacer(Modifier.width(16.dp))

            // title of chapter
            Text4Books(
                text = title,
                modifier = Modifier.weight(1f),
                color = if (selected) {
                    // A selected title takes primaryVariant, the same colour as the number.
                    MaterialTheme.colors.primaryVariant
                } else {
                    MaterialTheme.colors.backgroundFirst
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
            )
            // The title's weight(1f) fills the width left over, which keeps this spacer and the
            // arrow at the row's end.
            Spacer(Modifier.width(16.dp))
            // The arrow is decorative, so its contentDescription is null. The 5 dp top padding
            // moves it down slightly within the top-aligned row.
            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(top = 5.dp)
                    .size(12.dp),
                colorFilter = ColorFilter.tint(if (isLight()) black20 else blackDark32)
            )

        }
        // This gap is always present. When the divider is shown, another 16 dp follows it.
        Spacer(Modifier.height(16.dp))
        if (!hideDivider) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary,
            )
            Spacer(Modifier.height(16.dp))
        }

    }
}


/**
 * The preview draws only an empty Box inside JalbeDexTheme.
 */
@Composable
@Preview
private fun DetailChapterItemPreview() {
    JalbeDexTheme(false) {
        Box {

        }
    }
}
