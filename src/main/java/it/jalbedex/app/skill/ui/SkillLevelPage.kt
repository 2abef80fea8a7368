/*
 * Shows a skill-level info screen: a theme-dependent cup image, the user's level name, the current
 * XP, explanatory texts, a progress bar with level markers, and a close button pinned to the
 * bottom. The level name and the bar both come from the optional list of Level bands; when that
 * list is null, the label shows an empty level and the bar area stays empty. The bar's on-screen
 * width is captured after layout into remembered state and passed to the marker composables, so
 * the markers get the real width only in the composition that follows the first layout. The
 * private previews render the page with twelve sample 1000-XP bands in ambient, light and dark
 * themes.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.skill.CurrentPointInProgress
import it.jalbedex.app.common.compose.skill.PointInProgress
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.skill.getProgress
import it.jalbedex.app.common.skill.getSkillLevelFromXp
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.DimensionType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.SecondaryVioletLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.skill.Level

/**
 * Cup image sizes, one per screen-size class; SkillLevelPage picks one from
 * MaterialTheme.dimens.type.
 */
private val cupIconSmall = 105.dp
private val cupIconSW360 = 120.dp
private val cupIconSW400 = 132.dp

/**
 * Lays out the page top to bottom in a single full-size Column; skillLevels drives both the level
 * label and whether the progress bar is drawn, and onCloseInfoExperience runs when the bottom
 * button is clicked.
 */
@Composable
internal fun SkillLevelPage(
    currentXp: Int,
    skillLevels: List<Level>?,
    onCloseInfoExperience: () -> Unit
) {
    // Density is captured here because the onGloballyPositioned lambda converts the measured pixel
    // width to dp outside the composable scope.
    val density = LocalDensity.current
    // Starts at 0.dp, so on the first composition every marker is given a zero width; the
    // onGloballyPositioned callback then writes the measured width, and that state change
    // recomposes the markers with the real bar width.
    val progressBarWidthDp = remember { mutableStateOf(0.dp) }

    // With a null list the label falls back to an empty string, so the text shows only the prefix
    // and its trailing space.
    val level = if (skillLevels != null) {
        getSkillLevelFromXp(currentXp, skillLevels)
    } else {
        ""
    }

    val dimens = MaterialTheme.dimens
    // This when is used as an expression, so it must cover every DimensionType case; a new case
    // needs its own branch and size constant here.
    val cupIconSize = when (dimens.type) {
        DimensionType.Small -> cupIconSmall
        DimensionType.SW360 -> cupIconSW360
        DimensionType.SW400 -> cupIconSW400
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface)
            .padding(top = 40.dp)
    ) {
        // Light and dark themes use separate cup drawables, chosen through isLight().
        Image(
            painter = painterResource(
                id = if (isLight()) {
                    R.drawable.skill_gamification_cup_light
                } else {
                    R.drawable.skill_gamification_cup_dark
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(cupIconSize)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text4Books(
            text = buildAnnotatedString {
                // The prefix is drawn in backgroundFirst at 48% alpha so that the level name after
                // it, in primaryVariant, stands out within the same centred line.
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst.copy(alpha = 0.48f)
                    )
                ) {
                    append(stringResource(id = it.jalbedex.app.skill.R.string.SKILL_level_user))
                    append(" ")
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primaryVariant
                    )
                ) {
                    append(level)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text4Books(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.backgroundFirst
                    )
                ) {
                    // The number and the "xp" suffix are appended with no space between them, so
                    // 1230 renders as "1230xp", with the suffix in a different colour.
                    append(currentXp.toString())
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primaryVariant
                    )
                ) {
                    append("xp")
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 38.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text4Books(
            text = stringResource(id = it.jalbedex.app.skill.R.string.SKILL_info_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(modifier = Modifier.height(24.dp))

        // progress bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The whole bar, its markers and the current-position marker are skipped when there is
            // no level list, leaving only the padded, empty Box between the spacers.
            if (skillLevels != null) {
                // The same progress value feeds both the indicator fill and the offset of the
                // current-position marker, so the two stay aligned.
                val progress = getProgress(currentXp, skillLevels)
                val trackColor = if (isLight()) {
                    SecondaryVioletLight
                } else {
                    BlackDark88
                }
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .onGloballyPositioned { coordinates ->
                            progressBarWidthDp.value = with(density) {
                                // The measured width is that of the bar inside the Box's 32.dp
                                // horizontal padding, not the full screen width.
                                coordinates.size.width.toDp()
                            }
                        },
                    color = MaterialTheme.colors.primary,
                    backgroundColor = trackColor
                )
                // One marker per level, with indices 0 until size; the preview's 12 levels give 12
                // calls. Box draws later children above earlier ones, so the markers sit over the
                // bar and the current-position marker over both.
                repeat(skillLevels.size) { i ->
                    PointInProgress(i, progressBarWidthDp.value, currentXp, skillLevels)
                }
                // The first and fourth arguments are both bar width times progress; for example, a
                // 296.dp bar at progress 0.5f gives 148.dp for each.
                CurrentPointInProgress(
                    progressBarWidthDp.value * progress,
                    currentXp,
                    skillLevels,
                    progressBarWidthDp.value * progress,
                    null,
                    null
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text4Books(
            text = stringResource(id = it.jalbedex.app.skill.R.string.SKILL_info_details),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            color = MaterialTheme.colors.secondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        // The weighted spacer takes all vertical space left in the Column, which pushes the close
        // button and its 48.dp bottom spacer to the bottom of the screen.
        Spacer(Modifier.weight(1f))

        // Outlined button: transparent fill with a 1.dp primary-coloured border and a 48.dp
        // minimum height.
        JalbeDexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = it.jalbedex.app.skill.R.string.SKILL_info_close_button),
            fontSize = 16.sp,
            textColor = MaterialTheme.colors.backgroundFirst,
            backgroundBrush = Brush.color(Color.Transparent),
            borderStroke = 1.dp,
            borderColor = MaterialTheme.colors.primary,
            minHeight = 48.dp,
            onClick = { onCloseInfoExperience() }
        )

        Spacer(modifier = Modifier.height(48.dp))
    }
}

/**
 * The three sizes exercise layouts on a small, a medium and a tall screen.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 480)
@Preview(showBackground = true, widthDp = 540, heightDp = 960)
@Preview(showBackground = true, widthDp = 720, heightDp = 1520)
@Composable
private fun LevelPagePreview() {
    // This preview uses the ambient MaterialTheme, not JalbeDexTheme. The two previews below use
    // JalbeDexTheme with the light and dark flag.
    Surface(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
    ) {
        // Sample data: twelve contiguous bands, where band i spans 1000*i to 1000*(i+1) and every
        // band has the same name; 1230 XP falls in the band at index 1 (1000 to 2000).
        SkillLevelPage(
            currentXp = 1230,
            skillLevels = List(12) { index ->
                Level(
                    max = 1000 * (index + 1),
                    min = 1000 * index,
                    level = "EXPERT"
                )
            },
            onCloseInfoExperience = {}
        )
    }
}

/**
 * Light-theme preview with the same sample data, rendered at four screen sizes.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 480)
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Preview(showBackground = true, widthDp = 720, heightDp = 1520)
@Preview(showBackground = true, widthDp = 540, heightDp = 960)
@Composable
private fun LevelPageLightPreview() {
    // The false flag is the light variant of JalbeDexTheme, so isLight() selects the light cup and
    // the SecondaryVioletLight track.
    JalbeDexTheme(false) {
        SkillLevelPage(
            currentXp = 1230,
            skillLevels = List(12) { index ->
                Level(
                    max = 1000 * (index + 1),
                    min = 1000 * index,
                    level = "EXPERT"
                )
            },
            onCloseInfoExperience = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 320, heightDp = 480)
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Preview(showBackground = true, widthDp = 720, heightDp = 1520)
@Preview(showBackground = true, widthDp = 540, heightDp = 960)
@Composable
private fun LevelPageDarkPreview() {
    // The true flag is the dark variant of JalbeDexTheme, so the dark cup and the BlackDark88
    // track are shown.
    JalbeDexTheme(true) {
        SkillLevelPage(
            currentXp = 1230,
            skillLevels = List(12) { index ->
                Level(
                    max = 1000 * (index + 1),
                    min = 1000 * index,
                    level = "EXPERT"
                )
            },
            onCloseInfoExperience = {}
        )
    }
}
