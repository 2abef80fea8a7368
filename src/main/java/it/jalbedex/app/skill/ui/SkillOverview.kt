/*
 * Renders an optional skill overview as styled rich text through HtmlText, wrapping the caller's
 * string in a paragraph tag. The three previews feed it placeholder text under the default, light
 * and dark JalbeDex themes.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.loraRegular

@Composable
fun SkillOverview(
    overview: String?,
    innerValues: PaddingValues = PaddingValues(0.dp),
) {
    // A null overview becomes an empty string instead of "<p>null</p>", while "Fast strike"
    // becomes "<p>Fast strike</p>". Padding follows fillMaxWidth, so innerValues insets the text
    // inside the full width.
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(innerValues),
        text = overview?.let { "<p>$it</p>" } ?: "",
        color = MaterialTheme.colors.backgroundFirst,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = loraRegular,
        lineHeight = 26.sp
    )
}

@DefaultPreview
@Composable
private fun SkillOverviewPreview() {
    // No innerValues is passed, so the default zero padding applies.
    SkillOverview(
        overview = """
            Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.
        """.trimIndent()
    )
}

/**
 * Wrapping in JalbeDexTheme with darkTheme = false makes MaterialTheme.colors.backgroundFirst
 * resolve from the light palette.
 */
@DefaultPreview
@Composable
private fun AbstractSkillInfoLightPreview() = JalbeDexTheme(darkTheme = false) {
    SkillOverviewPreview()
}

/**
 * The same preview with darkTheme = true, so the text color comes from the dark palette.
 */
@DefaultPreview
@Composable
private fun AbstractSkillInfoDarkPreview() = JalbeDexTheme(darkTheme = true) {
    SkillOverviewPreview()
}
