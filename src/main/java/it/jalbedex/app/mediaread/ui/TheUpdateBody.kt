/*
 * Draws one update entry: a bold title whose first four characters take the accent color, a
 * vertical accent bar beside it, a selectable HTML body, a tappable read-more line and a closing
 * divider. The pieces are emitted as siblings, so the enclosing layout arranges them. The bar's
 * height comes from measuring the title after layout and storing that height in remembered state.
 * As a result, the bar catches up one recomposition after the title is placed. The body size
 * follows the caller's font setting, while the title and link use fixed sizes.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular
import it.jalbedex.app.entity.theupdate.Blocks
import it.jalbedex.app.mediaread.R

@Composable
fun TheUpdateBody(
    localDensity: Density,
    block: Blocks,
    fontSize: Float,
    readSettings: Boolean,
    onSettingsClicked: () -> Unit,
    openWebPage: (String) -> Unit,
    body: String,
    index: Int,
    onToggleFullScreen: () -> Unit,
) {
    // Splits body at index 4: characters 0 to 3 are drawn in primaryVariant and the rest in
    // backgroundFirst, so "News today" shows "News" accented. body must have at least four
    // characters, otherwise substring throws StringIndexOutOfBoundsException.
    val initialSpanString = buildAnnotatedString {
        val fourLetters = body.substring(0, 4)
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.primaryVariant
            )
        ) {
            append(fourLetters)
        }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.backgroundFirst
            )
        ) {
            append(body.substring(4))
        }
    }
    // Height of the title text, used to size the accent bar beside it
    var bodyHeight by remember { mutableStateOf(0.dp) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Bar height is bodyHeight, which is 0.dp on the first composition, so the bar stays
        // invisible until the title reports its size.
        Divider(
            modifier = Modifier
                .height(bodyHeight)
                .width(8.dp)
                .background(MaterialTheme.colors.primaryVariant),
        )
        // onGloballyPositioned converts the title's pixel height to dp with the passed density, so
        // 84 px at density 3 gives 28.dp. Writing that value into state triggers a recomposition
        // that resizes the bar.
        Text4Books(
            text = initialSpanString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 16.dp)
                .onGloballyPositioned { coordinates ->
                    bodyHeight = with(localDensity) { coordinates.size.height.toDp() }
                },
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            lineHeight = 28.sp,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    SelectionContainer {
        // Body size is the user setting plus 10, so a fontSize of 6f renders at 16.sp.
        // SelectionContainer lets the reader select and copy the text.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = block.bodyEpisode,
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = (fontSize + 10).sp,
            fontFamily = loraRegular,
            lineHeight = 26.sp,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    // Tapping the label passes block.link to openWebPage, and this function does no navigation
    // itself.
    Text4Books(
        text = stringResource(id = R.string.COMMON_the_update_read_more),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { openWebPage(block.link) },
        color = MaterialTheme.colors.primaryVariant,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = archivio,
        lineHeight = 22.sp,
    )
    Spacer(modifier = Modifier.height(24.dp))
    // The separator is drawn for every index except 1, while the spacers around it always remain.
    if (index != 1) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colors.onSecondary,
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
}
