package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.datatype.toData

/**
 *  Shows the gamification page with the matched skills and clears the started flag.
 */
internal class ToggleToastGamificationLambda(private val skillWithMatch: List<Skill>) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Shows the page, sets its skills and resets started in one copy, undoing what StartLambda
        // set.
        return state.copy(
            showPageGamification = true,
            skillWithMatch = skillWithMatch.toData(),
            started = false
        )
    }
}
