/*
 * Draws a tappable card that shows a skill's title or a level label, the experience total in a
 * pill, and a progress bar. The bar has a dot where each level starts and a marker at the current
 * position. SkillProgressExperience computes one progress fraction, either static from getProgress
 * or animated by getProgressAnimation, and feeds it to both the bar and CurrentPointInProgress,
 * while PointInProgress places each level dot. The bar's measured width is kept in composable
 * state so the dots and the marker can be offset in dp. When an experience gain is passed and
 * animate is false, the bar, the counter and the "+gain" label all animate over 600 ms, restarting
 * when the skill id changes.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.skill.getProgress
import it.jalbedex.app.common.theme.Archivio
import it.jalbedex.app.common.theme.BlackDark88
import it.jalbedex.app.common.theme.BlackDark96
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.SecondaryYellowLight
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill

import kotlinx.coroutines.delay
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.common.skill.getSize

/**
 * Renders nothing at all when levels is null. experience is the total after any gain and
 * addedExperience is the gain itself, so the pre-gain total is experience minus addedExperience.
 * showNewLevel swaps the "+gain" label for newUserLevel, and a tap anywhere on the card calls
 * onToggleProgressExperience.
 */
@Suppress("LongMethod")
@Composable
fun SkillProgressExperience(
    extraHeight: Float,
    experience: Int,
    levels: List<Level>?,
    onToggleProgressExperience: () -> Unit,
    skill: Skill? = null,
    addedExperience: Int? = null,
    newUserLevel: String = "",
    showNewLevel: Boolean = false,
    modifier: Modifier = Modifier,
    animate: Boolean? = null
) {
    val density = LocalDensity.current
    // Holds the bar's width as measured by onGloballyPositioned. It starts at 0.dp, so in the
    // first frame every dot and the marker sit at the bar's start until the layout callback writes
    // the real width and triggers a recomposition.
    var currentProgressWidth by remember { mutableStateOf(0.dp) }
    if (levels != null) {
        // Only the combination of addedExperience set and animate exactly false animates; animate
        // null or true falls back to the static fraction for the final experience. For example,
        // experience 150 with gain 30 and animate false runs from getProgress(120) to
        // getProgress(150).
        val progressAnimation =
            if (addedExperience != null && animate != null && !animate) {
                getProgressAnimation(
                    experience = experience,
                    previousExperience = addedExperience,
                    levels = levels,
                    skill = skill
                )
            } else {
                getProgress(experience, levels)
            }

        // extraHeight is taken as dp and added to a 40 dp base; the previews pass 40, giving an 80
        // dp card.
        val height = 40.dp + extraHeight.dp
        // Padding is applied before height, clip and background, so the 16 dp horizontal margin
        // sits outside the rounded, coloured area, and only the clipped card responds to taps.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                )
                .height(height)
                .clip(RoundedCornerShape(8.dp))
                .background(if (isLight()) SecondaryYellowLight else BlackDark96)
                .border(
                    1.dp,
                    if (isLight()) SecondaryYellowLight else BlackDark88,
                    RoundedCornerShape(8.dp)
                ).clickable { onToggleProgressExperience() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                // Falls back to newUserLevel when no skill is given, which with the default values
                // shows an empty title.
                Text4Books(
                    text = skill?.title ?: newUserLevel,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontWeight = FontWeight.Medium,
                    fontSize = 12.sp,
                    fontFamily = Archivio,
                    lineHeight = 20.sp
                )
                // The weighted spacer takes all free width, pushing the gain label and the
                // experience pill to the end of the row.
                Spacer(Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (addedExperience != null) {
                        // Both animatables are keyed on the skill id, so a new skill gets fresh
                        // ones starting at 20 and 0, and the label slides and fades in again.
                        val animatableOffsetX = remember(skill?.id) { Animatable(20f) }
                        val animatableAlpha = remember(skill?.id) { Animatable(0f) }

                        // The two effects run in parallel coroutines with the same 600 ms linear
                        // tween, so the slide from 20 dp to 0 and the fade from 0 to 1 finish
                        // together.
                        LaunchedEffect(skill?.id) {
                            animatableOffsetX.animateTo(
                                targetValue = 0f,
                                animationSpec = tween(
                                    durationMillis = 600,
                                    easing = LinearEasing
                                )
                            )
                        }
                        LaunchedEffect(skill?.id) {
                            animatableAlpha.animateTo(
                                targetValue = 1f,
                                animationSpec = tween(
                                    durationMillis = 600,
                                    easing = LinearEasing
                                )
                            )
                        }

                        // The offset and alpha read the animatables only when animate is false;
                        // otherwise the label is placed plainly, although the effects above still
                        // run.
                        Text4Books(
                            modifier = if (animate == false) {
                                Modifier
                                    .offset(x = animatableOffsetX.value.dp)
                                    .alpha(animatableAlpha.value)
                            } else {
                                Modifier
                            },
                            text = if (showNewLevel) newUserLevel else "+${addedExperience}",
                            color = MaterialTheme.colors.primaryVariant,
                            fontWeight = FontWeight.Medium,
                            fontSize = 12.sp,
                            fontFamily = Archivio,
                            lineHeight = 20.sp
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // A rounded 24 dp pill holding the flag and the experience counter, white in
                    // the light theme.
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(
                                if (isLight()) {
                                    Color.White
                                } else {
                                    BlackDark88
                                }
                            )
                            .padding(
                                horizontal = 8.dp
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The flag icon is tinted with primaryVariant, the same colour as the
                            // gain label.
                            Image(
                                modifier = Modifier,
                                painter = painterResource(R.drawable.verified_flag),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(
                                    MaterialTheme.colors.primaryVariant
                                )
                            )
                            Spacer(Modifier.width(5.dp))

                            if (addedExperience != null) {
                                // This flag is not keyed on the skill id, so once it turns true it
                                // stays true for as long as this composition lives.
                                var hasAlreadyBegun by remember { mutableStateOf(false) }
                                // This is the pre-gain total; for experience 150 and gain 30 it is
                                // 120.
                                val targetExperience = experience - addedExperience
                                // The first composition targets the pre-gain total, so
                                // animateIntAsState starts there without animating. When
                                // hasAlreadyBegun flips, the target becomes experience and the
                                // value counts from 120 to 150 over 600 ms.
                                val animatedExperience: State<Int> = animateIntAsState(
                                    targetValue = if (hasAlreadyBegun) experience else targetExperience,
                                    animationSpec = tween(
                                        durationMillis = 600,
                                        easing = LinearEasing
                                    ),
                                    label = "",
                                    finishedListener = null
                                )
                                // Only animate == false shows the counting value; null or true
                                // shows the final total at once.
                                val textExperience = if (animate == false) {
                                    "${animatedExperience.value}xp"
                                } else {
                                    "${experience}xp"
                                }
                                Text4Books(
                                    text = textExperience,
                                    color = MaterialTheme.colors.backgroundFirst,
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    fontFamily = Archivio,
                                    lineHeight = 20.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )

                                // Switches the counter from the previous to the new experience
                                LaunchedEffect(skill?.id) {
                                    delay(100)
                                    hasAlreadyBegun = true
                                }
                            } else {
                                // Without a gain, the pill shows the total with no animation.
                                Text4Books(
                                    text = "${experience}xp",
                                    color = MaterialTheme.colors.backgroundFirst,
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    fontFamily = Archivio,
                                    lineHeight = 20.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The bar, the dots and the marker share this Box and are stacked from its start edge,
            // so each child's x offset is measured from the left end of the bar.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // progressAnimation is read during composition, so each animation frame recomposes
                // this bar.
                LinearProgressIndicator(
                    progress = progressAnimation,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .onGloballyPositioned { coordinates ->
                            val width = with(density) { coordinates.size.width.toDp() }
                            // Converts the pixel width to dp with the current density, so it can
                            // be multiplied by progress fractions in dp.
                            currentProgressWidth = width
                        },
                    color = MaterialTheme.colors.primary,
                    backgroundColor = if (isLight()) Color.White.copy(alpha = 0.64f) else BlackDark88
                )
                // The dots are coloured from the pre-gain total, so they show the level state
                // before the gain; experience 150 with gain 30 passes 120.
                val loopExperience = addedExperience?.let {
                    experience - it
                } ?: experience
                // Draws one dot per level, each placed at that level's min through getProgress.
                levels.forEachIndexed { index, _ ->
                    PointInProgress(
                        index = index,
                        currentProgressWidth = currentProgressWidth,
                        experience = loopExperience,
                        levels = levels
                    )
                }

                // The marker follows the animated fraction. On a 300 dp bar at fraction 0.5, its
                // offset is 150 dp less half its 12 dp size, so 144 dp, which centres it on the
                // fill edge.
                CurrentPointInProgress(
                    width = currentProgressWidth * progressAnimation,
                    experience = experience,
                    levels = levels,
                    levelWidth = currentProgressWidth * getProgress(experience, levels),
                    addedExperience = addedExperience,
                    animate = animate
                )
            }
        }
    }
}

/**
 * Returns the current value of an Animatable that moves from the fraction for the pre-gain total
 * to the fraction for experience. Because it reads value during composition, the caller recomposes
 * on each frame.
 */
@Composable
private fun getProgressAnimation(
    experience: Int,
    previousExperience: Int,
    levels: List<Level>,
    skill: Skill?
): Float {
    // The start fraction comes from experience minus the gain; for example, 150 minus 30 gives
    // getProgress(120).
    val targetValueLess = getProgress(
        xp = experience - previousExperience,
        levelsSkill = levels
    )
    val targetValue = getProgress(
        xp = experience,
        levelsSkill = levels
    )
    // Keyed on the skill id, so a changed skill restarts from its own pre-gain fraction. For the
    // same skill, a later change to experience does not restart the animation, because the effect
    // key stays the same.
    val animatableProgress = remember(skill?.id) { Animatable(targetValueLess) }
    LaunchedEffect(skill?.id) {
        animatableProgress.animateTo(
            targetValue = targetValue,
            animationSpec = tween(
                durationMillis = 600,
                easing = LinearEasing
            )
        )
    }
    // While the tween runs this returns intermediate fractions; afterwards it stays at
    // targetValue.
    return animatableProgress.value
}

/**
 * Light-theme preview with an empty level list, so only the card, the texts, the bar and the
 * marker are drawn, with no level dots.
 */
@Preview
@Composable
private fun SkillProgressExperiencePreview() {
    JalbeDexTheme(false) {
        SkillProgressExperience(
            extraHeight = 40f,
            experience = 110,
            levels = emptyList(),
            onToggleProgressExperience = {}
        )
    }
}

/**
 * The same preview in the dark theme, which switches the card, border and pill backgrounds to the
 * dark colours.
 */
@Preview
@Composable
private fun SkillProgressExperiencePreviewDark() {
    JalbeDexTheme(true) {
        SkillProgressExperience(
            extraHeight = 40f,
            experience = 110,
            levels = emptyList(),
            onToggleProgressExperience = {}
        )
    }
}

/**
 * The point of one level on the bar, where the level starts; its size and colour tell whether the
 * level is passed, current or still ahead.
 */
@Composable
fun PointInProgress(index: Int, currentProgressWidth: Dp, experience: Int, levels: List<Level>) {
    // getSize returns the dot's diameter and colour, chosen from the experience and this level's
    // index.
    val (size, color) = getSize(experience, index, levels)
    // The offset subtracts half the diameter so the dot's centre, not its left edge, lands on the
    // level start; for example, a 10 dp dot at 60 dp is offset to 55 dp.
    Box(
        modifier = Modifier
            .offset(x = currentProgressWidth * getProgress(levels[index].min, levels) - size / 2)
            .size(size)
            .background(color, CircleShape)
    )
}

/**
 * The marker at the user's experience, following the animated bar.
 */
@Composable
fun CurrentPointInProgress(
    width: Dp,
    experience: Int,
    levels: List<Level>,
    levelWidth: Dp,
    addedExperience: Int?,
    animate: Boolean?
) {
    // The marker has a fixed 12 dp diameter with a 2 dp white ring, and only width affects where
    // it is placed.
    val size = 12.dp
    Box(
        modifier = Modifier
            .offset(x = width - size / 2)
            .size(size)
            .background(MaterialTheme.colors.primary, CircleShape)
            .border(2.dp, Color.White, CircleShape)
    )
}
