/*
 * Action that shows the gamification update toast for the given matched skills, wrapped as data,
 * and resets the dismissed flag so the toast appears again.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Skill

internal data class ToggleToastGamificationUpdate(val skillWithMatch: List<Skill>) : Action {
    override suspend fun invoke(old: JalbeDexState) = old.copy(
        isUpdateGamificationToastVisible = true,
        skillWithMatch = skillWithMatch.toData(),
        isGamificationToastDismissed = false
    )
}
