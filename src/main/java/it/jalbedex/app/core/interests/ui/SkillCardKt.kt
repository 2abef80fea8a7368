/*
 * Draws one skill as a tappable card, 48dp high, holding a cropped 32dp image, the skill title on
 * a single line and a 24dp radio-style icon at the end. Whether the item's feedback is
 * Feedback.Like decides both the border color and whether the radio icon is filled, while
 * isLight() picks the light or dark drawable of that icon. A tap hands the whole SkillWithFeedback
 * back to the caller and changes no state here, so the selected look changes only when the caller
 * passes an item with different feedback. The four previews cover selected and unselected items in
 * light and dark themes.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.SkillWithFeedback

/**
 * onClick defaults to a no-op lambda, so the previews can render the card without passing a
 * handler.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SkillCard(
    skillItem: SkillWithFeedback,
    modifier: Modifier = Modifier,
    onClick: (SkillWithFeedback) -> Unit = {}
) {
    // This shape is used by the Card, while the border builds its own 8dp rounded shape, so a
    // change to one radius must also be made to the other or the outline and the card corners will
    // no longer match.
    val shape = RoundedCornerShape(8.dp)
    // Any feedback other than Feedback.Like, such as Feedback.Empty, gets a white border at 16%
    // alpha, so a liked card stands out with an outline in the primary color.
    Card(
        onClick = { onClick(skillItem) },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .border(
                shape = RoundedCornerShape(8.dp),
                width = 1.dp,
                color = when (skillItem.feedback) {
                    is Feedback.Like -> MaterialTheme.colors.primary
                    else -> Color.White.copy(alpha = 0.16f)
                },
            ),
        shape = shape,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 5.dp,
    ) {
        // The padding is 8dp at the start, top and bottom and 16dp at the end, so the 48dp card
        // height leaves 48 - 16 = 32dp of vertical space, exactly the size of the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                    end = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val painter = jalbeDexPainter(skillItem.skill.image)
            Image(
                painter = painter,
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .size(32.dp),
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the title all the width left after the 32dp image, the two 10dp
            // spacers and the 24dp icon, so a long title is cut to one line with an ellipsis and
            // does not push the icon off the card.
            Text4Books(
                text = skillItem.skill.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Two checks choose among four drawables: Like with a light theme gives
            // radio_filled_light, Like with a dark theme gives radio_filled_dark, and any other
            // feedback gives radio_light or radio_dark.
            Image(
                painter = painterResource(
                    if (skillItem.feedback is Feedback.Like) {
                        if (isLight()) {
                            R.drawable.radio_filled_light
                        } else {
                            R.drawable.radio_filled_dark
                        }
                    } else {
                        if (isLight()) {
                            R.drawable.radio_light
                        } else {
                            R.drawable.radio_dark
                        }
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * The selected previews use mock() as it is, while the unselected ones copy it with
 * Feedback.Empty.
 */
@Preview(showBackground = true)
@Composable
private fun SkillCardSelectedPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        SkillCard(
            skillItem = SkillWithFeedback.mock(),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SkillCardPreview() {
    JalbeDexTheme(
        darkTheme = false,
    ) {
        // The feedback is replaced with Feedback.Empty so that this preview shows the unselected
        // branch, whatever feedback mock() carries.
        SkillCard(
            skillItem = SkillWithFeedback.mock().copy(feedback = Feedback.Empty),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SkillCardSelectedPreviewDark() {
    JalbeDexTheme(
        darkTheme = true,
    ) {
        SkillCard(
            skillItem = SkillWithFeedback.mock(),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SkillCardPreviewDark() {
    JalbeDexTheme(
        darkTheme = true,
    ) {
        SkillCard(
            skillItem = SkillWithFeedback.mock().copy(feedback = Feedback.Empty),
        )
    }
}
