/*
 * Shows a path's overview as styled HTML text by wrapping it in a paragraph tag and handing it to
 * HtmlText. Previews then show the same sample text unthemed, and inside JalbeDexTheme in light
 * and dark mode.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular

/**
 * A null overview becomes an empty string, because let only runs on a non-null value and orEmpty
 * covers the rest; "Hi" becomes "<p>Hi</p>". Padding is applied after fillMaxWidth, so
 * contentPadding insets the text within the full available width.
 */
@Composable
fun PathOverview(
    overview: String?,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) =
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        text = overview?.let { "<p>$it</p>" }.orEmpty(),
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 18.sp,
        fontFamily = loraRegular,
        fontWeight = FontWeight.Normal,
        lineHeight = 26.sp
    )

/**
 * Unthemed preview; the light and dark previews below reuse it inside JalbeDexTheme.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4)
@Composable
fun PathOverviewPreview() =
    PathOverview(overview = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.")

/**
 * Both themed previews reuse the sample text of PathOverviewPreview, so changing it there updates
 * all three previews.
 */
@Preview(showBackground = true)
@Composable
private fun AbstractPathInfoLightPreview() =
    JalbeDexTheme(darkTheme = false) { PathOverviewPreview() }

@Preview(showBackground = true)
@Composable
private fun AbstractPathInfoDarkPreview() =
    JalbeDexTheme(darkTheme = true) { PathOverviewPreview() }
