package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.datatype.toData

/**
 *  Shows the gamification toast with the matched skills and clears the keep-on flag.
 */
internal class ToggleToastGamificationLambda(private val skillWithMatch: List<Skill>) : suspend (MediaReadState) -> MediaReadState {

    override suspend fun invoke(state: MediaReadState): MediaReadState {
        // Shows the toast, sets its skills and resets keepOn in one copy, undoing what StartLambda
        // set.
        return state.copy(
            visibilityToastGamification = true,
            toastGamification = skillWithMatch.toData(),
            keepOn = false
        )
    }
}
