/*
 * Draws one statistics card for a skill and the user's feedback on it: the skill title, a level
 * name worked out from its experience points and a level list, an xp badge, and a radio icon that
 * is filled when the feedback is a Like. Colours and icons switch between light and dark variants
 * through isLight(), and a Like also changes the border to the primary variant colour. Tapping the
 * card passes the whole item to onClick, but only for items that are not featured. The previews
 * render the mock item in both themes, with Like and with Empty feedback.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.skill.getSkillLevelFromXp
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillWithFeedback
import java.time.Instant

/**
 * The level name is left empty when either the list or the skill's experience points are null.
 * Only when both are present is it computed by getSkillLevelFromXp; for example, xp 120 with a
 * non-null list gives that function's result.
 */
@Composable
fun StatisticsSkillCard(
    skillItem: SkillWithFeedback,
    onClick: (SkillWithFeedback) -> Unit = {},
    list:List<Level>?,
) {
    
    val levelInfo = list
    val xp = skillItem.skill.experiencePoint
    val levelName = if (levelInfo != null) {
        if (xp != null) getSkillLevelFromXp(xp, levelInfo) else ""
    } else ""
    // Clip comes before background, border and clickable, so the fill and the press ripple stay
    // inside the 8dp rounded corners, and the border is drawn with the same shape. A Like gets a
    // primaryVariant border; otherwise it is black10 in light theme and blackDark92 in dark theme.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                borderRadius = 16.dp,
                shadowRadius = 4.dp,
            )
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .border(
                BorderStroke(1.dp, if(skillItem.feedback is Feedback.Like) MaterialTheme.colors.primaryVariant else if (isLight()) black10 else blackDark92),
                RoundedCornerShape(8.dp)
            )
            .then(
                // featured skills are not selectable
                if(!skillItem.isFeatured) {
                    // The callback receives the whole SkillWithFeedback, not just the skill, so
                    // the caller can read the current feedback.
                    Modifier.clickable {
                        onClick(skillItem)
                    }
                } else {
                    // An empty Modifier leaves the chain unchanged, so featured cards simply
                    // ignore taps.
                    Modifier
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Stacks the title above the level name, both left-aligned; the level line renders
            // blank when levelName is empty.
            Column (
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text4Books(
                    text = skillItem.skill.title,
                    fontSize = 12.sp,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio
                )
                Spacer (modifier = Modifier.height(4.dp))
                Text4Books(
                    text = levelName,
                    fontSize = 12.sp,
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                )
            }
            // The weighted spacer takes up all the free width, pushing the xp badge and radio icon
            // to the end of the row.
            Spacer (modifier = Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The pill background is onSecondary only when experiencePoint is exactly 0. A
                // null value does not equal 0, so null and any nonzero value, such as 50, get
                // secondaryVioletLight in light theme or blackDark88 in dark theme.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                    if(skillItem.skill.experiencePoint == 0) MaterialTheme.colors.onSecondary else if (isLight()) secondaryVioletLight else blackDark88
                        )

                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row (
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The flag drawable is tinted with primaryVariant in both themes, so it
                        // keeps the same colour as a liked card's border.
                        Image(
                            painter = painterResource(id = R.drawable.verified_flag),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                        )
                        Spacer (Modifier.width(5.dp))
                        // Shows the raw number with an xp suffix, e.g. 120 becomes "120xp", and
                        // shows nothing for null. It is limited to one line with an ellipsis so
                        // long values cannot widen the pill past the row.
                        Text4Books(
                            text = if (xp != null) "${xp}xp" else "",
                            fontSize = 12.sp,
                            color = MaterialTheme.colors.backgroundFirst,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Medium,
                            fontFamily = archivio,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(18.dp))
            // Picks one of four drawables: filled or empty radio depending on a Like, each with a
            // light or dark variant.
            Image(
                painter = painterResource(
                    id = if (skillItem.feedback is Feedback.Like) if (isLight())R.drawable.radio_filled_light else R.drawable.radio_filled_dark
                    else if (isLight()) R.drawable.radio_light else R.drawable.radio_dark
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

    }
}
/**
 * The selected previews show the mock's Like feedback, the others an Empty one. Every
 * preview passes an empty level list, so the level line depends on getSkillLevelFromXp's result
 * for no levels.
 */
@Preview
@Composable
private fun SkillCardSelectedPreview() {
    // Uses the mock exactly as built, so its Like feedback gives a primaryVariant border and a
    // filled light radio.
    JalbeDexTheme(darkTheme = false) {
        StatisticsSkillCard(
            skillItem = SkillWithFeedback.mock(),
            onClick = {}, list = emptyList()
        )
    }
}

@Preview
@Composable
private fun SkillCardPreview() {
    // Replacing feedback with copy keeps the rest of the mock, so only the border colour and the
    // radio icon differ from the selected preview.
    JalbeDexTheme(darkTheme = false) {
        StatisticsSkillCard(
            skillItem = SkillWithFeedback.mock().copy(feedback = Feedback.Empty),
            onClick =  {}, list = emptyList()
        )
    }
}

@Preview
@Composable
private fun SkillCardSelectedPreviewDark() {
    // Same item as the light selected preview, showing the dark filled radio and the dark badge
    // background.
    JalbeDexTheme(darkTheme = true) {
        StatisticsSkillCard(
            skillItem = SkillWithFeedback.mock(),
            onClick =  {}, list = emptyList()
        )
    }
}

@Preview
@Composable
private fun SkillCardPreviewDark() {
    // Empty feedback in dark theme shows the blackDark92 border and the dark unfilled radio.
    JalbeDexTheme(darkTheme = true) {
        StatisticsSkillCard(
            skillItem = SkillWithFeedback.mock().copy(feedback = Feedback.Empty),
            onClick =  {}, list = emptyList()
        )
    }
}
