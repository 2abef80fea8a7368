/*
 * Draws the placeholder shown in place of a horizontal list's items when loading them fails, with
 * a message and a retry link. The first overload turns the list variant into a localized error
 * message and passes it to the second overload, which lays out the icon, the message and the
 * tappable retry text. A tap on the retry text calls back with the same HorizontalList that was
 * passed in, so the caller knows which list to reload.
 */
package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType

/**
 * The `when` is used as an expression with no else branch, so it must cover every variant; a new
 * HorizontalList variant or SectionType value will not compile until it gets a message here.
 */
@Composable
fun HorizontalListErrorItem(horizontalList: HorizontalList, onRetryClicked: (HorizontalList) -> Unit) {
    // null means the list shows an empty error text
    val errorStringId = when (horizontalList) {
        is HorizontalList.All -> when (horizontalList.type) {
            // For typed variants the SectionType alone picks the message: for example, a Category
            // list of type Podcast gets the podcast message, just as an All list of that type
            // does.
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.Category -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        // These three category-level variants carry no SectionType, so each falls back to the
        // abstracts message.
        HorizontalList.CategoryAll -> R.string.COMMON_abstracts_page_error
        HorizontalList.CategoryNews -> R.string.COMMON_abstracts_page_error
        HorizontalList.CategoryMostPopular -> R.string.COMMON_abstracts_page_error
        is HorizontalList.Completed -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.ContinueWith -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.Library -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.Offline -> null
        is HorizontalList.Liked -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.MostViewed -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.Recommended -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        is HorizontalList.LastPublished -> when (horizontalList.type) {
            SectionType.Abstracts -> R.string.COMMON_abstracts_page_error
            SectionType.Articles -> R.string.COMMON_article_page_error
            SectionType.Podcast -> R.string.COMMON_podcast_page_error
        }
        // Shorts also uses the abstracts message; only AbstractSeries, Skills, Quote and Paths get
        // messages of their own.
        HorizontalList.Shorts -> R.string.COMMON_abstracts_page_error
        HorizontalList.AbstractSeries -> R.string.COMMON_series_page_error
        is HorizontalList.RelatedAbstracts -> null
        is HorizontalList.SuggestedByExpert -> null
        HorizontalList.Skills -> R.string.COMMON_skills_page_error
        HorizontalList.Quote -> R.string.COMMON_quote_page_error
        // PodcastFollowed has no type field and is always treated as podcast content.
        HorizontalList.PodcastFollowed -> R.string.COMMON_podcast_page_error
        HorizontalList.Paths -> R.string.COMMON_paths_page_error
        is HorizontalList.MostSearched -> R.string.COMMON_abstracts_page_error
    }

    // A null id becomes an empty string rather than skipping the text, so the message slot is
    // still laid out and the retry link keeps its position. The trailing lambda closes over
    // horizontalList and passes it on to onRetryClicked.
    HorizontalListErrorItem(
        text = if (errorStringId != null) stringResource(id = errorStringId) else ""
    ) {
        onRetryClicked(horizontalList)
    }
}

/**
 * Fixed 150×200 dp cell that centers its content both ways, so the error cell takes up the size of
 * one list item. It works with any text, including an empty one.
 */
@Composable
fun HorizontalListErrorItem(
    text: String,
    onRetryClicked: () -> Unit
) {
    // Read here in the composable scope because the annotated-string builder below is not a
    // composable context and cannot call stringResource.
    val retryText = stringResource(id = R.string.COMMON_page_error_retry)
    Column(
        modifier = Modifier.width(150.dp).height(200.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Purely decorative: the null contentDescription keeps screen readers from announcing the
        // icon. It is tinted with the same theme color as the message.
        Image(
            painter = painterResource(id = R.drawable.info),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Full width minus 5 dp on each side, so longer messages wrap within the 140 dp left and
        // stay centered.
        Text4Books(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Only this text is clickable, not the whole cell. Because clickable comes after padding
        // in the modifier chain, the 5 dp side padding is outside the tap area.
        Text4Books(
            text = buildAnnotatedString {
                // The underline plus the primary color mark the label as a link, set apart from
                // the message above.
                this.withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(retryText)
                }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp).clickable { onRetryClicked() },
            color = MaterialTheme.colors.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center
        )
    }
}
