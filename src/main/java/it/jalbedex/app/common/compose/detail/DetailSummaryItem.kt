/*
 * Renders an optional summary as HTML text filling the width, in the loraRegular family at 18sp
 * with 26sp line height. The caller supplies the padding. A non-null summary is wrapped in a
 * paragraph tag before it reaches HtmlText, and a null summary becomes an empty string. Previews
 * show a short marked-up summary in both themes. The private lambdas render a long plain
 * paragraph.
 */
package it.jalbedex.app.common.compose.detail

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular

/**
 * The values parameter defaults to zero padding on every side, so callers that need margins must
 * pass their own.
 */
@Composable
fun DetailSummaryItem(summary: String?, values: PaddingValues = PaddingValues(0.dp)) {
    // A value such as "<b>Short</b>" becomes "<p><b>Short</b></p>". For null, the let is skipped
    // and orEmpty yields "", not an empty "<p></p>".
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        text = summary?.let { "<p>$it</p>" }.orEmpty(),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = loraRegular,
        lineHeight = 26.sp
    )
}

@Preview(
    name = "DetailSummaryItemPreview"
)
@Composable
private fun DetailSummaryItemPreview() {
    JalbeDexTheme(false) {
        // Exercises bold, line-break and italic tags nested inside the paragraph that
        // DetailSummaryItem adds.
        DetailSummaryItem("<b>Short</b><br><i>description</i>.")
    }
}

@Preview(
    name = "DetailSummaryItemDarkPreview",
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
private fun DetailSummaryItemDarkPreview() {
    JalbeDexTheme(true) {
        DetailSummaryItem("<b>Short</b><br><i>description</i>.")
    }
}

private val lambda1: @Composable () -> Unit = {
    DetailSummaryItem(summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.")
}

private val lambda2: @Composable () -> Unit = {
    DetailSummaryItem(summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.")
}
