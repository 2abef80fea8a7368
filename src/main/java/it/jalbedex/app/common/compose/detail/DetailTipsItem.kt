/*
 * Adds a tips section to a lazy list as two separate items: a bold heading taken from a string
 * resource, and the tips body rendered as HTML. The heading uses the caller's padding. The body
 * always uses a fixed 20dp horizontal and 16dp vertical padding, because the extension builds its
 * own PaddingValues for DetailTipsTextItem. DetailTipsTextItem can also be composed on its own, as
 * the private lambdas do.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * This can only be called inside a LazyListScope builder such as LazyColumn's content. It adds two
 * items, so any items added after it start two positions later. The default padding is 0dp
 * horizontally and, through PaddingValues' own default, 0dp vertically.
 */
fun LazyListScope.detailTipsItem(
    tips: String?,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp)
) {
    // The heading is its own list item, so the lazy list can lay it out separately from the body.
    item {
        Text4Books(
            text = stringResource(R.string.COMMON_detail_tips),
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio
        )
    }
    // The padding here is fixed rather than taken from the padding argument. Changing that
    // argument moves only the heading, not the body.
    item {
        DetailTipsTextItem(
            tips = tips,
            padding = PaddingValues(
                horizontal = 20.dp,
                vertical = 16.dp
            )
        )
    }
}

/**
 * Unlike DetailSummaryItem, the text goes to HtmlText without a paragraph wrapper, so it is
 * rendered exactly as the caller's markup gives it.
 */
@Composable
fun DetailTipsTextItem(
    tips: String?,
    padding: PaddingValues = PaddingValues(0.dp)
) {
    // Missing tips are rendered as empty HTML text
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        text = tips ?: "",
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = archivio,
        lineHeight = 20.sp
    )
}

@Preview
@Composable
private fun DetailTipsItemPreview() {
    JalbeDexTheme(false) {
        LazyColumn {
            // Produces two rows: the resource heading and a body reading "Tips".
            detailTipsItem(tips = "Tips")
        }
    }
}

@Preview
@Composable
private fun DetailTipsItemDarkPreview() {
    JalbeDexTheme(true) {
        LazyColumn {
            detailTipsItem(tips = "Tips")
        }
    }
}

private val lambda1: @Composable () -> Unit = {
    DetailTipsTextItem(tips = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.")
}

private val lambda2: @Composable () -> Unit = {
    DetailTipsTextItem(tips = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.")
}
