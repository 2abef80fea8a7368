/*
 * Draws a full-screen column: a close icon, a light- or dark-theme illustration, a bold title, a
 * short divider, a body text, and a button pinned to the bottom. The caller supplies two inputs.
 * onBack is wired to both the close icon and the bottom button, so both exits run the same
 * callback, and shortItem's subtype only picks which body string appears. A preview renders the
 * page with a book-based item.
 */
package it.jalbedex.app.shorts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.BookShorts
import it.jalbedex.app.entity.shorts.ShortItem

@Composable
fun EndShortPage(
    onBack: () -> Unit,
    shortItem: ShortItem,
) {
    // The 16dp horizontal padding applies to every child, and the inner Boxes add their own
    // padding on top of it, so the title text sits 40dp from each screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The modifier order matters here: padding comes before size and clickable, so the
            // tappable area is just the 24dp icon, not its 16dp end margin. CenterEnd then places
            // it 32dp from the right screen edge.
            Image(
                painterResource(id = R.drawable.close),
                "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp)
                    .clickable(onClick = onBack)
                    .align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst),
            )
        }
        Spacer(Modifier.height(56.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(
                painterResource(
                    when {
                        // isLight() chooses between the two drawables at composition time, so a
                        // theme change recomposes with the other image.
                        isLight() -> it.jalbedex.app.shorts.R.drawable.end_short_image
                        else -> it.jalbedex.app.shorts.R.drawable.end_short_image_dark
                    }
                ),
                "",
                modifier = Modifier,
            )
        }
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text4Books(
                stringResource(id = it.jalbedex.app.shorts.R.string.COMMON_daily_shorts_complete_title),
                fontSize = 24.sp,
                color = MaterialTheme.colors.backgroundFirst,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
            )
        }
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The divider is a fixed 48x1dp line, centered, tinted violet in the light theme and
            // yellow otherwise.
            Divider(
                modifier = Modifier.size(48.dp, 1.dp),
                color = if (isLight()) secondaryViolet else secondaryYellow,
            )
        }
        Spacer(Modifier.height(16.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Only DailyShortItem gets the daily body string. Any other ShortItem subtype,
            // including BookShortItem as used in the preview, falls to the book body string.
            Text4Books(
                when (shortItem) {
                    is ShortItem.DailyShortItem -> stringResource(id = it.jalbedex.app.shorts.R.string.COMMON_daily_shorts_complete_body)
                    else -> stringResource(id = it.jalbedex.app.shorts.R.string.COMMON_book_shorts_complete_body)
                },
                fontSize = 16.sp,
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
        }
        // The weighted spacer absorbs all leftover height, pushing the button to the bottom with a
        // fixed 32dp gap beneath it. If the content above fills the screen, the spacer shrinks to
        // zero.
        Spacer(Modifier.weight(1f))
        // The button uses the theme background as its fill, with a 1dp primary-colored border. Its
        // click calls the same onBack as the close icon.
        JalbeDexButton(
            stringResource(id = it.jalbedex.app.shorts.R.string.COMMON_daily_shorts_continue),
            modifier = Modifier.fillMaxWidth(),
            backgroundBrush = Brush.color(MaterialTheme.colors.background),
            textColor = MaterialTheme.colors.backgroundFirst,
            borderColor = MaterialTheme.colors.primary,
            borderStroke = 1.dp,
            fontSize = 16.sp,
            minHeight = 48.dp,
            onClick = onBack,
        )
        Spacer(Modifier.height(32.dp))
    }
}

@Preview
@Composable
private fun EndShortPagePreview() {
    JalbeDexTheme(true) {
        // The preview builds a BookShortItem from a BookShorts with null and two empty lists
        // paired with Abstract.mock(), so it shows the book body text rather than the daily one.
        EndShortPage(
            {}, ShortItem.BookShortItem(
                BookShorts(null, emptyList(), emptyList()) to Abstract.mock()
            )
        )
    }
}
