/*
 * Shows the empty state for a section screen. The Section subtype picks a drawable, and the
 * subtype together with its SectionType picks a message. Both go to the shared Empty composable
 * along with the caller's goToMain action. Ai sections switch both the icon and the message on
 * isError, and the three previews all render the Ai case.
 */
package it.jalbedex.app.section.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.empty.Empty
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.library.R.string.COMMON_ai_chat_empty_history_description
import it.jalbedex.app.library.R.string.COMMON_ai_chat_error_loading
import it.jalbedex.app.library.R.string.LIBRARY_empty_books
import it.jalbedex.app.library.R.string.LIBRARY_empty_completed_books
import it.jalbedex.app.library.R.string.LIBRARY_empty_completed_episodes
import it.jalbedex.app.library.R.string.LIBRARY_empty_episodes
import it.jalbedex.app.library.R.string.LIBRARY_empty_liked_books
import it.jalbedex.app.library.R.string.LIBRARY_empty_started_books
import it.jalbedex.app.library.R.string.LIBRARY_empty_started_episodes
import it.jalbedex.app.section.R

@Composable
fun SectionEmpty(
    section: Section,
    goToMain: () -> Unit,
) {
    // Only the Section subtype matters here. For Ai, isError swaps in the error drawable, and
    // every subtype not listed reuses the Library drawable.
    val icon: Int = when (section) {
        is Section.Library -> R.drawable.library_off
        is Section.Liked -> R.drawable.like_off
        is Section.ContinueWith -> R.drawable.books_module
        is Section.Completed -> R.drawable.circle_flag_skill
        is Section.Ai -> if (section.isError) R.drawable.error else R.drawable.ai_section
        else -> R.drawable.library_off
    }
    // The message is chosen first by subtype, then by SectionType. Liked has a message only for
    // Abstracts, so a Liked Articles section ends with an empty string, like any other pair that
    // matches nothing. Ai ignores the type and picks the error or empty-history message from
    // isError.
    val text: String = when (section) {
        is Section.Library ->
            when (section.type) {
                SectionType.Abstracts -> stringResource(LIBRARY_empty_books)
                SectionType.Articles -> stringResource(LIBRARY_empty_episodes)
                else -> ""
            }

        is Section.Liked ->
            when (section.type) {
                SectionType.Abstracts -> stringResource(LIBRARY_empty_liked_books)
                else -> ""
            }


        is Section.ContinueWith ->
            when (section.type) {
                SectionType.Abstracts -> stringResource(LIBRARY_empty_started_books)
                SectionType.Articles -> stringResource(LIBRARY_empty_started_episodes)
                else -> ""
            }


        is Section.Completed ->
            when (section.type) {
                SectionType.Abstracts -> stringResource(LIBRARY_empty_completed_books)
                SectionType.Articles -> stringResource(LIBRARY_empty_completed_episodes)
                else -> ""
            }

        is Section.Ai -> stringResource(if (section.isError) COMMON_ai_chat_error_loading else COMMON_ai_chat_empty_history_description)
        else -> ""
    }
    // The action is hidden only for Ai, where it would lead to main, as it does for every other
    // section.
    Empty(icon, text, goToMain = goToMain, buttonPadding = 72.dp, showButton = section !is Section.Ai)
}

@Preview
@Composable
fun SectionEmptyPreview() {
    // The positional true is isError. This preview therefore shows the error drawable and the
    // loading-error text with no action button, outside any theme wrapper.
    SectionEmpty(Section.Ai(true)) {}
}

@Preview(name = "Light Theme")
@Composable
private fun SectionEmptyLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        // This is the empty-history Ai case under the light theme. The dark preview below differs
        // only in darkTheme.
        SectionEmpty(Section.Ai(isError = false)) {}
    }
}

@Preview(name = "Dark Theme")
@Composable
private fun SectionEmptyDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SectionEmpty(Section.Ai(isError = false)) {}
    }
}
