/*
 * Draws one selectable feedback topic as a fixed-height, bordered card holding a one-line label
 * and a radio-style icon, set inside a padded, shadowed container. The caller passes the label
 * text separately from the Topic and decides whether the border is highlighted. A tap hands the
 * same Topic back through the callback. The icon follows the topic's own isSelected flag, so
 * selection and highlight can differ. Four previews cover selected and unselected cards under the
 * theme flag set to false and to true.
 */
package it.jalbedex.app.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.feedback.Topic

/**
 * The modifier parameter styles only the inner Card, not the outer Box. The label comes from slug,
 * not from topicItem.slug, so the two can differ.
 */
@Composable
fun FeedbackCard(
    topicItem: Topic,
    modifier: Modifier = Modifier,
    onTopicClick: (Topic) -> Unit = {},
    slug: String,
    highlighted: Boolean
) {
    // Keying remember on both the callback and the topic means Card gets the same lambda across
    // recompositions. The lambda is rebuilt whenever either key changes, so a tap never reports a
    // stale topic.
    val onClick = remember(onTopicClick, topicItem) { { onTopicClick(topicItem) } }

    // Padding is applied before the shadow and background, so the background fills only the area
    // inside the 16dp side and 4dp vertical margins.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                shadowRadius = 8.dp,
                offsetY = 4.dp
            )
            .background(if (isLight()) Color.White else blackDark96),
        contentAlignment = Alignment.Center
    ) {
        // The border and the Card use the same 8dp rounded shape, so the outline follows the
        // card's corners.
        Card(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(
                    width = 1.dp,
                    color = when {
                        // The when branches are tried in order, so highlighted wins over the
                        // theme. For example, a highlighted card under the dark theme gets
                        // primaryVariant, not blackDark88.
                        highlighted -> MaterialTheme.colors.primaryVariant
                        isLight() -> primaryBlack.copy(alpha = 0.08f)
                        else -> blackDark88
                    },
                    shape = RoundedCornerShape(8.dp)
                ),
            shape = RoundedCornerShape(8.dp)
        ) {
            // The 48dp card height minus 8dp top and bottom padding leaves 32dp for content, which
            // fits the 24dp icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 16.dp, top = 8.dp, end = 18.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label whatever width is left after the spacer and icon. A
                // long slug is cut with an ellipsis on one line instead of pushing the icon out.
                Text4Books(
                    modifier = Modifier.weight(1f),
                    text = slug,
                    fontSize = 14.sp,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The spacer keeps a 10dp gap between the label and the icon.
                Spacer(modifier = Modifier.width(10.dp))

                // The icon depends on two separate conditions, selection and light theme, which
                // gives four drawables. Selection is read here and never affects the border.
                val imageResourceId = if (topicItem.isSelected) {
                    if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark
                } else {
                    if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
                }

                // With contentDescription set to null, the icon is announced as nothing; only the
                // label text carries meaning.
                Image(
                    painter = painterResource(id = imageResourceId),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}

/**
 * This preview shows a selected, highlighted topic with the theme flag set to false.
 */
@Preview
@Composable
private fun FeedbackCardSelectedPreview() {
    JalbeDexTheme(false) {
        FeedbackCard(
            topicItem = Topic(
                id = 0,
                slug = stringResource(R.string.feedback_topic_selection_choice_1),
                liked = true,
                disliked = false,
                isSelected = true
            ),
            slug = stringResource(R.string.feedback_topic_selection_choice_1),
            highlighted = true,
        )
    }
}

/**
 * This preview shows an unselected, unhighlighted topic with the theme flag set to false.
 */
@Preview
@Composable
private fun FeedbackCardPreview() {
    JalbeDexTheme(false) {
        FeedbackCard(
            topicItem = Topic(
                id = 0,
                slug = stringResource(R.string.feedback_topic_selection_choice_1),
                liked = true,
                disliked = false,
                isSelected = false
            ),
            slug = stringResource(R.string.feedback_topic_selection_choice_1),
            highlighted = false,
        )
    }
}

/**
 * This preview is the selected, highlighted case with the theme flag set to true.
 */
@Preview
@Composable
private fun FeedbackCardSelectedPreviewDark() {
    JalbeDexTheme(true) {
        FeedbackCard(
            topicItem = Topic(
                id = 0,
                slug = stringResource(R.string.feedback_topic_selection_choice_1),
                liked = true,
                disliked = false,
                isSelected = true
            ),
            slug = stringResource(R.string.feedback_topic_selection_choice_1),
            highlighted = true,
        )
    }
}

/**
 * This preview is the unselected case with the theme flag set to true, where the border falls back
 * to blackDark88.
 */
@Preview
@Composable
private fun FeedbackCardPreviewDark() {
    JalbeDexTheme(true) {
        FeedbackCard(
            topicItem = Topic(
                id = 0,
                slug = stringResource(R.string.feedback_topic_selection_choice_1),
                liked = true,
                disliked = false,
                isSelected = false
            ),
            slug = stringResource(R.string.feedback_topic_selection_choice_1),
            highlighted = false,
        )
    }
}
