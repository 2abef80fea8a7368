/*
 * Draws the top of a section screen as a full-width column. It stacks a status-bar spacer, a top
 * app bar whose navigation action calls onBack, and a full-width divider. The bar's title comes
 * from getTitle, which maps the state's section to a string resource.
 */
package it.jalbedex.app.section.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.section.R
import it.jalbedex.app.section.data.SectionState

@Composable
fun SectionHeader(
    state: SectionState,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        StatusBarSpacer()
        // The title text size stays at 14.sp whichever section is shown.
        JalbeDexTopAppBar(
            title = getTitle(state),
            textSize = 14.sp,
            onNavigationClicked = onBack
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary
        )
    }
}


/**
 * Most cases choose the title from the Section subtype alone, but All and Recommended also consult
 * the type. All reads it through type() on state.section, while Recommended uses the smart-cast
 * section's type property. Subtypes not listed here, and All with a type other than Podcast or
 * Articles, give an empty title.
 */
@Composable
private fun getTitle(state: SectionState) = when (val section = state.section) {
    is Section.MostViewed -> stringResource(R.string.COMMON_section_most_viewed)
    is Section.LastPublished -> stringResource(R.string.COMMON_horizontal_list_last_published)
    is Section.Followed -> stringResource(R.string.COMMON_podcasts_followed)
    is Section.ContinueWith -> stringResource(R.string.COMMON_section_in_progress)
    is Section.Ai -> stringResource(R.string.COMMON_ai_chat_history_title)
    is Section.Completed -> stringResource(R.string.COMMON_section_completed)
    is Section.Library -> stringResource(R.string.COMMON_section_your_list)
    is Section.Liked -> stringResource(R.string.COMMON_horizontal_list_liked_abstracts)
    is Section.All -> when (state.section.type()) {
        SectionType.Podcast -> stringResource(R.string.COMMON_section_podcast)
        SectionType.Articles -> stringResource(R.string.COMMON_section_articles)
        else -> ""
    }
    is Section.Recommended -> when (section.type) {
        // Abstracts gets its own suggested title, and every other type shares the generic
        // suggested string.
        SectionType.Abstracts -> stringResource(R.string.COMMON_section_suggested_abstracts)
        else -> stringResource(R.string.COMMON_section_suggested)
    }
    else -> ""
}
