/*
 * Draws a compact pill button whose label gives the item count of a library list, worded for
 * books, episodes or podcasts. The label wording follows the kind of list and its section or
 * offline page type. A click serialises the matching items to JSON and hands them, with the list,
 * to the caller's callback.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.library.R
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * itemSize is only inserted into the label's string resource, never parsed. sectionType, not the
 * list's own type, decides which items a click sends.
 */
@Composable
fun ItemBoxNumber(
    horizontalList: HorizontalList,
    itemSize: String,
    onHorizontalListClicked: (HorizontalList, Pair<String, SectionType>?) -> Unit,
    sectionType: SectionType,
    articles: List<Article>? = null,
    abstracts: List<Abstract>? = null,
) {
    // For Library, ContinueWith, Completed and Liked lists, an Abstracts type picks the books
    // wording and any other type picks episodes. Offline lists decide by their page instead. A
    // Liked list of type Abstracts with itemSize "3" gets the books string filled with "3". Any
    // other list kind gets an empty label.
    val title = when (horizontalList){
        is HorizontalList.Library -> when(horizontalList.type) {
            is SectionType.Abstracts -> stringResource(R.string.LIBRARY_followed_books, itemSize)
            else -> stringResource(R.string.LIBRARY_followed_episodes, itemSize)
        }
        is HorizontalList.ContinueWith -> when(horizontalList.type) {
            is SectionType.Abstracts -> stringResource(R.string.LIBRARY_followed_books, itemSize)
            else -> stringResource(R.string.LIBRARY_followed_episodes, itemSize)
        }
        is HorizontalList.Completed -> when(horizontalList.type) {
            is SectionType.Abstracts -> stringResource(R.string.LIBRARY_followed_books, itemSize)
            else -> stringResource(R.string.LIBRARY_followed_episodes, itemSize)
        }
        is HorizontalList.Liked -> when(horizontalList.type) {
            is SectionType.Abstracts -> stringResource(R.string.LIBRARY_followed_books, itemSize)
            else -> stringResource(R.string.LIBRARY_followed_episodes, itemSize)
        }
        is HorizontalList.Offline -> when(horizontalList.page) {
            is OfflinePage.Abstracts -> stringResource(R.string.LIBRARY_followed_books, itemSize)
            else -> stringResource(R.string.LIBRARY_followed_episodes, itemSize)
        }
        is HorizontalList.PodcastFollowed -> {
            // Podcast lists ignore any type and always use the podcasts wording.
            stringResource(id = R.string.LIBRARY_followed_podcasts, itemSize)
        }
        else -> ""
    }

    // Width follows the text's intrinsic size. The background is yellow in the light theme and
    // dark grey otherwise.
    JalbeDexButton(
        text = title,
        modifier = Modifier
            .width(IntrinsicSize.Max),
        backgroundBrush = Brush.color(if (isLight()) secondaryYellowLight else blackDark88),
        textColor = MaterialTheme.colors.backgroundFirst,
        fontWeight = FontWeight.Medium,
        minHeight = 26.dp,
        fontSize = 12.sp,
        buttonPadding = PaddingValues(horizontal = 8.dp),
        onClick = {
            // The section's items are passed on as JSON together with their section type
            val ret = if (sectionType is SectionType.Abstracts) {
                // With an Abstracts section but null abstracts, the callback gets null, even when
                // articles were supplied.
                if (abstracts != null) Json.encodeToString(abstracts) to SectionType.Abstracts
                else null
            } else {
                // Any section type other than Abstracts sends the articles, always tagged as
                // Articles.
                if (articles != null) Json.encodeToString(articles) to SectionType.Articles
                else null
            }
            onHorizontalListClicked(horizontalList, ret)
        },
    )
}
