/*
 * Turns an experience value and an ordered list of levels, each with inclusive min and max bounds,
 * into a level name, a progress fraction and a size and color for each level's dot on a progress
 * track. Progress is measured against the last level's min. Dot styles come from three composable
 * presets: covered, actual (larger and theme colored) and future (faded). With an empty level list
 * the functions return an empty name, zero progress or a small white dot.
 */
package it.jalbedex.app.common.skill

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.theme.PrimaryBlack
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill

/**
 * Picks the first level whose range holds xp. If xp is outside every range, for example above the
 * last max, it falls back to the last level's name.
 */
fun getSkillLevelFromXp(xp: Int, levelsSkill: List<Level>): String {
    return if(levelsSkill.isNotEmpty())
        levelsSkill.find { it.min <= xp && it.max >= xp }?.level ?: levelsSkill.last().level
    else ""
}

fun getProgress(xp: Int, levelsSkill: List<Level>): Float{
    return if(levelsSkill.isNotEmpty())
        // Example: if the last min is 1000, xp 250 gives 0.25, and xp of 1000 or more gives 1.0.
        if(xp >= levelsSkill.last().min) 1.0f else xp / levelsSkill.last().min.toFloat()
    else 0f
}
@Composable
fun getSize(xp: Int, index: Int, levelsSkill: List<Level>): Pair<Dp, Color> {
    // Clamps the next index to the last one so the final dot's lookup stays in bounds.
    val nextIdx =
        if (index >= levelsSkill.lastIndex) levelsSkill.lastIndex
        else index + 1
    return if (levelsSkill.isNotEmpty()) {
        when {
            // Branch order matters. If xp is in the first level, only dot 0 is covered. If xp is
            // at or past the last min, the last dot is actual and the rest are covered. Otherwise
            // a dot is covered when its own range holds xp or xp has reached the next level's min,
            // and future if not.
            levelsSkill.first().let { it.min <= xp && it.max >= xp } ->
                if (index == 0) getCoveredUIPoint() else getFutureUIPoint()
            (xp >= levelsSkill.last().min) ->
                if (index == levelsSkill.lastIndex) getActualUIPoint() else getCoveredUIPoint()
            (levelsSkill[index].let { it.min <= xp && it.max >= xp }) ->
                getCoveredUIPoint()
            (xp < levelsSkill[nextIdx].min) -> getFutureUIPoint()
            else -> getCoveredUIPoint()
        }
    } else  4.dp to Color.White

}

@Composable
private fun getCoveredUIPoint() =
    4.dp to Color.White

@Composable
private fun getActualUIPoint() =
    8.dp to MaterialTheme.colors.backgroundFirst

@Composable
private fun getFutureUIPoint() =
    4.dp to (if (isLight()) PrimaryBlack else Color.White).copy(alpha = 0.24f)

/**
 * Floors the difference at zero, for example 4.dp safeMinus 10.dp gives 0.dp.
 */
infix fun Dp.safeMinus(secondValue: Dp): Dp {
    return if (this < secondValue) 0.dp
    else this - secondValue
}

/**
 * Keeps match order and compares skillId's string form with each Skill id. Matches with no skill
 * found, or a null skill list, are dropped.
 */
fun getSkillsFromIds(skillList: List<Skill>?, matchList: List<Match>) =
    matchList.mapNotNull { matched ->
        skillList?.find { matched.skillId.toString() == it.id }
    }
