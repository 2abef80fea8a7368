/*
 * Builds a full-screen reward page that lists the given skills, reveals them one after another
 * and, once a timed animation finishes, fades in a closing button at the bottom. A coroutine
 * raises a shared counter on a fixed delay. That counter, a flag for any level change and a flag
 * passed as showFirst are handed as mutable state into the row composables. Each skill's level at
 * its current xp is compared with its level xpOffset points lower. The back gesture and the button
 * both set the counter to 0 before calling the close callback.
 */
package it.jalbedex.app.common.compose.skill

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.skill.getSkillLevelFromXp
import it.jalbedex.app.common.theme.DimensionType
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill
import kotlinx.coroutines.delay
import androidx.compose.material.Divider
import androidx.compose.foundation.layout.Spacer

/**
 * The order of skillWithMatch fixes both the row order and the index each row gets, and skills
 * with a null experiencePoint get no row. visible controls only the delayed bottom button and is
 * forwarded to the rows as isStarted.
 */
@Composable
fun SkillGamificationGift(
    skillWithMatch: List<Skill>,
    levelsSkill: List<Level>,
    closePageGamification: () -> Unit,
    spacing: Dp,
    xpOffset: Int,
    visible: Boolean = false
) {
    // The when has no else branch, so it must cover every DimensionType value; the chosen size
    // goes only to the header image item.
    val imageSize = when (MaterialTheme.dimens.type) {
        DimensionType.Small -> 105.dp
        DimensionType.SW360 -> 120.dp
        DimensionType.SW400 -> 132.dp
    }

    val listState = rememberLazyListState()

    // Set to true while the list content is built if any skill's two looked-up levels differ;
    // nothing here sets it back to false.
    val levelChanged = remember { mutableStateOf(false) }

    // Shared reveal counter read by the rows and the close item; it starts at 0 and is set back to
    // 0 on every close path.
    val itemToShow = remember { mutableStateOf(0) }
    // Handed to every row as showFirst; it is read and written only inside the rows.
    val itemShown = remember { mutableStateOf(false) }

    // Enabled unconditionally, so this page handles every system back press while it is shown,
    // clearing the counter before closing.
    BackHandler(true) {
        itemToShow.value = 0
        closePageGamification()
    }

    // Reveals one more skill item every 1.7 seconds
    LaunchedEffect(Unit) {
        // The loop stops once the counter passes the list size: with 2 skills it reaches 1 at 1.7
        // s, 2 at 3.4 s and 3 at 5.1 s, then ends. Keyed on Unit, the effect runs once per entry
        // into composition and does not restart when the list changes or the counter is reset.
        while (itemToShow.value <= skillWithMatch.size) {
            delay(1700)
            itemToShow.value++
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            state = listState
        ) {
            item("first divider") {
                // Each helper returns something that is then invoked with the item's LazyItemScope
                // receiver, this, so the header pieces render inside the item scope.
                SkillGamificationGiftDividerItem(spacing)(this)
            }
            item("first box") {
                // Gets the close callback and the counter, the same pair the back handler and
                // bottom button use.
                SkillGamificationGiftCloseItem(closePageGamification, itemToShow)(this)
            }
            item("second divider") {
                SecondDivider()
            }
            item("spacer") {
                PlainSpacer()
            }
            item("first image") {
                // Reads levelChanged, which the skill loop below may set during the same content
                // build.
                SkillGamificationGiftImageItem(imageSize, levelChanged)(this)
            }
            item("first space") {
                FirstSpace()
            }
            item("title") {
                SkillGamificationGiftTitleItem(xpOffset)(this)
            }
            item("second space") {
                SecondSpace()
            }
            item("divider") {
                Divider()
            }
            item("third space") {
                ThirdSpace()
            }
            item("subtitle") {
                SkillGamificationGiftSubtitle(skillWithMatch)(this)
            }
            item("fourth space") {
                FourthSpace()
            }
            // LazyColumn keys must be unique, so two skills with the same id would fail at
            // runtime. index is the position in the full list, so skipped null-xp skills leave
            // gaps in the indices that rows receive.
            skillWithMatch.forEachIndexed { index, skill ->
                skill.experiencePoint?.let { skillExperiencePoint ->
                    val previousLevel = getSkillLevelFromXp(skillExperiencePoint.minus(xpOffset), levelsSkill)
                    val currentLevel = getSkillLevelFromXp(skillExperiencePoint, levelsSkill)

                    if (currentLevel != previousLevel) {
                        levelChanged.value = true
                    }

                    item(skill.id) {
                        // Each row receives the whole list and its own index alongside the single
                        // skill, spacing as a bare float through spacing.value, and xpOffset under
                        // the name xpXBook.
                        SkillGamificationGiftItem(
                            isStarted = visible,
                            skillWithMatch = skillWithMatch,
                            index = index,
                            showFirst = itemShown,
                            statusBarHeight = spacing.value,
                            experiencePoint = skillExperiencePoint,
                            levelsSkill = levelsSkill,
                            skill = skill,
                            xpXBook = xpOffset,
                            newUserLevel = currentLevel,
                            oldUserLevel = previousLevel,
                            callbackForeach = itemToShow
                        )(this)
                    }
                }
            }
            item {
                Footer()
            }
        }

        // Duration grows with the list: 3 skills give 1000 + 3600 = 4600 ms. The value starts at
        // its first target, so the wait happens only when visible turns from false to true; if
        // visible is true from the start, the value is already 1f.
        val animation = animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(
                durationMillis = 1000 + 1200 * skillWithMatch.size,
                easing = LinearEasing
            ),
            label = ""
        )
        // Drawn over the list's bottom edge inside the outer Box; the Footer spacer of the same
        // height lets the last row scroll clear of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(182.dp)
                .align(Alignment.BottomCenter)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopCenter
        ) {
            // Appears only once the float animation has fully reached 1f, then fades in over a
            // further second.
            AnimatedVisibility(
                visible = animation.value >= 1f,
                enter = fadeIn(tween(durationMillis = 1000)),
                exit = fadeOut(),
            ) {
                Column {
                    // Gradient strip fades rows scrolling underneath into the background colour
                    // above the button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(Color.Transparent, MaterialTheme.colors.background)
                                )
                            )
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(146.dp)
                            .background(MaterialTheme.colors.background),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // Its onClick does what the back handler does: the counter goes to 0, then
                        // the page closes.
                        JalbeDexButton(
                            text = stringResource(id = R.string.COMMON_gamification_detial_button),
                            textColor = MaterialTheme.colors.backgroundFirst,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            backgroundBrush = Brush.color(MaterialTheme.colors.background),
                            borderColor = MaterialTheme.colors.primary,
                            borderStroke = 1.dp,
                            minHeight = 48.dp,
                            onClick = {
                                itemToShow.value = 0
                                closePageGamification()
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * xpOffset 30 makes the skill look up its previous level 30 xp lower.
 */
@Preview(name = "SkillGamificationGiftPreview")
@Composable
private fun SkillGamificationGiftPreview() {
    // This base preview applies no JalbeDexTheme; the Light and Dark previews below wrap it in
    // one.
    Surface(
        modifier = Modifier.background(MaterialTheme.colors.background)
    ) {
        SkillGamificationGift(
            skillWithMatch = listOf(Skill.mock()),
            levelsSkill = listOf(Level.mock()),
            closePageGamification = {},
            spacing = 12.dp,
            xpOffset = 30,
            visible = true
        )
    }
}

@Preview(name = "Light")
@Composable
private fun SkillGamificationGiftLightPreview() {
    JalbeDexTheme(
        darkTheme = false
    ) {
        SkillGamificationGiftPreview()
    }
}

@Preview(name = "Dark")
@Composable
private fun SkillGamificationGiftDarkPreview() {
    JalbeDexTheme(
        darkTheme = true
    ) {
        SkillGamificationGiftPreview()
    }
}

/**
 * Unlike the plain Divider used for the "divider" item, this one takes the onSecondary colour.
 */
@Composable
private fun SecondDivider() = Divider(color = MaterialTheme.colors.onSecondary)

/**
 * PlainSpacer and FirstSpace both give 24.dp, and SecondSpace and ThirdSpace both give 16.dp; each
 * is a separate function for its own list slot.
 */
@Composable
private fun PlainSpacer() = Spacer(Modifier.height(24.dp))

@Composable
private fun FirstSpace() = Spacer(Modifier.height(24.dp))

@Composable
private fun SecondSpace() = Spacer(Modifier.height(16.dp))

@Composable
private fun ThirdSpace() = Spacer(Modifier.height(16.dp))

@Composable
private fun FourthSpace() = Spacer(Modifier.height(24.dp))

/**
 * Room under the last skill for the button box drawn over the list's bottom edge.
 */
@Composable
private fun Footer() = Spacer(Modifier.height(182.dp))
