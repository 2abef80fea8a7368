/*
 * Shows a fixed-height toast card once skills are matched against a list of matches, with the xp
 * earned. ToastSkill resolves the skill list once per composition with getSkillsFromIds. It picks
 * a text variant from the size of that list and builds the text with textSkillToast. The same list
 * goes to toggleToastGamification when the card is tapped, so the callback gets exactly the skills
 * the text describes. A separate close target reports through isToastVisible. The preview
 * functions set up the theme in light and dark mode.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.skill.getSkillsFromIds
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillsMatchBook

/**
 * The card is a Box with a Row inside. The row holds a theme-dependent image, a spacer, text that
 * takes all the free width, and a close box at the end. Card taps and close taps go to two
 * different callbacks.
 */
@Composable
fun ToastSkill(
    modifier: Modifier = Modifier,
    matchList: List<Match>,
    skills: List<Skill>?,
    toggleToastGamification: (List<Skill>) -> Unit,
    isToastVisible: (isVisible: Boolean, updateXpProgress: Boolean) -> Unit,
    xp: Int
) {
    // Kept as a Float and turned into dp where it is used, so the shadow radius, the clip shape
    // and the border shape all share the same 8dp curve.
    val cornerRadius = 8f
    // Computed again on every recomposition. Its size alone picks the text variant below, and the
    // list itself is what a card tap passes on.
    val skillWithMatch = getSkillsFromIds(skills, matchList)
    // Modifier order matters here. The shadow comes before clip, so the clip does not cut it. Clip
    // comes before background, so the surface colour follows the rounded corners. Clickable comes
    // before padding, so the whole 76dp card, padding included, responds to taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .coloredShadow(
                color = primaryBlack,
                alpha = 0.04f,
                shadowRadius = cornerRadius.dp,
                offsetY = 4.dp
            )
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(MaterialTheme.colors.surface)
            .clickable {
                // The list can be empty when no skill resolved, and it is still passed on in that
                // case.
                toggleToastGamification(skillWithMatch)
            }
            .border(
                border = BorderStroke(1.dp, MaterialTheme.colors.onSecondary),
                shape = RoundedCornerShape(cornerRadius.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // isLight() picks the drawable each time this recomposes, so the image follows a theme
            // change without any extra state.
            Image(
                painter = painterResource(
                    if (isLight()) R.drawable.skill_toast else R.drawable.skill_toast_dark
                ),
                contentDescription = ""
            )

            Spacer(Modifier.width(10.dp))
            // The variant depends only on the count. More than one skill uses MoreSkill, exactly
            // one uses OneSkill, and an empty list falls to the else branch with NoSkill.
            val text = when {
                // The "+N" suffix counts the resolved skills: three resolved skills give
                // MoreSkill(2), shown as "+2" after the first skill's title.
                skillWithMatch.size > 1 -> textSkillToast(
                    skillsMatchBook = SkillsMatchBook.MoreSkill(skillWithMatch.size - 1),
                    skillWithMatch, xp
                )

                // Only the first element is read in this variant, so the list order from
                // getSkillsFromIds decides which title is shown.
                skillWithMatch.size == 1 -> textSkillToast(
                    skillsMatchBook = SkillsMatchBook.OneSkill,
                    skillWithMatch, xp
                )
                else -> textSkillToast(skillsMatchBook = SkillsMatchBook.NoSkill, skillWithMatch, xp)
            }
            // Inside the Row, weight(1f) sets the width. The text takes whatever the image, the
            // spacer and the 30dp close box leave, and long skill titles wrap within it.
            Text4Books(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                fontSize = 14.sp,
                fontFamily = archivio,
                lineHeight = 22.sp,
            )

            // The tap target is 30dp while the icon is 18dp, so the close area is larger than the
            // glyph. Both arguments are false, so this hides the toast without asking for an xp
            // progress update.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .noIndicationClickable {
                        isToastVisible(false, false)
                    },
                contentAlignment = Alignment.TopEnd
            ) {
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp),
                    tint = MaterialTheme.colors.backgroundFirst
                )
            }
        }
    }

}

@Composable
fun textSkillToast(
    skillsMatchBook: SkillsMatchBook,
    skillWithMatch: List<Skill>,
    xp: Int
): AnnotatedString {
    when (skillsMatchBook) {
        // Layout: a bold title ending in a newline, then the normal subtitle, then the bold xp
        // amount in primaryVariant on the same second line.
        SkillsMatchBook.NoSkill -> {
            return buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(stringResource(id = R.string.BOOK_DETAIL_end_title))
                    append("\n")
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    // The same subtitle string opens the second line here and the first line of
                    // both skill variants.
                    append(stringResource(R.string.COMMON_gamification_toast_no_skill_subtitle))
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    // Plain concatenation with no number formatting. For example, xp = 120 gives "
                    // 120xp", and a negative xp would show its minus sign.
                    append(" " + xp + "xp")
                }
            }
        }

        // Puts the subtitle and xp first and ends that span with a newline. The second line, in
        // bold, names the skill.
        SkillsMatchBook.OneSkill -> {
            return buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(stringResource(R.string.COMMON_gamification_toast_no_skill_subtitle))
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(" " + xp + "xp")
                    append("\n")
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(stringResource(R.string.COMMON_gamification_in))
                    append(" ")
                    // firstOrNull keeps an empty list from throwing. In that case the second line
                    // is just the "in" text and a trailing space. The title is passed as a format
                    // argument to COMMON_gamification_skill_name.
                    skillWithMatch.firstOrNull()?.let { skill ->
                        append(stringResource(id = R.string.COMMON_gamification_skill_name, skill.title))
                    }
                }
            }
        }

        is SkillsMatchBook.MoreSkill -> {
            // Same two-line layout as OneSkill, with a " +N" count added after the first skill's
            // title.
            return buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(stringResource(R.string.COMMON_gamification_toast_no_skill_subtitle))
                }
                withStyle(
                    SpanStyle(color = MaterialTheme.colors.primaryVariant, fontWeight = FontWeight.Bold)
                ) {
                    append(" " + xp + "xp")
                    append("\n")
                }
                withStyle(
                    SpanStyle(color = MaterialTheme.colors.backgroundFirst, fontWeight = FontWeight.Bold)
                ) {
                    append(stringResource(R.string.COMMON_gamification_in))
                    append(" ")
                    // The count is appended inside let, so it appears only when a first skill
                    // exists. It is never shown on its own.
                    skillWithMatch.firstOrNull()?.let { skill ->
                        append(stringResource(id = R.string.COMMON_gamification_skill_name, skill.title))
                        append(" +")
                        append(skillsMatchBook.totalSkillsNumber.toString())
                    }
                }
            }
        }
    }
}

/**
 * Sets up the light theme, with darkTheme = false, like ToastSkillLightPreview below.
 */
@Preview("Light")
@Composable
fun ToastSkillPreview() {
    JalbeDexTheme(darkTheme = false) {

    }
}

@Preview(name = "Light")
@Composable
private fun ToastSkillLightPreview() {
    JalbeDexTheme(darkTheme = false) {

    }
}

/**
 * The only preview that uses darkTheme = true, which is where isLight() would select
 * skill_toast_dark.
 */
@Preview(name = "Dark")
@Composable
private fun ToastSkillDarkPreview() {
    JalbeDexTheme(darkTheme = true) {

    }
}
