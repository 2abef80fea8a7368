/*
 * Starts three loads at once in the given scope: matches for the current media, the skill list
 * from SkillsLoader, and skill levels read with Policy.LocalFirst. It then hands their Deferred
 * handles, together with xpXBook, to the state through model.emit.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class CurrentMediaPlayedBody(
    private val scope: CoroutineScope,
    private val model: MediaReadViewModel,
    private val current: Media,
    private val xpXBook: Int?
) {
    suspend operator fun invoke() {
        val deferredMatchList = scope.async { fetchMatchList(model.matchesSkillsByBooksUseCase, current) }
        val deferredSkills = scope.async { SkillsLoader(model).invoke() }
        val deferredLevels = scope.async { model.getLevelsSkillUseCase(Policy.LocalFirst).nullToError() }

        // Nothing is awaited before this call, so emit runs while the three loads may still be in
        // flight.
        model.emit {
            it.withSkillsAndMatches(
                matchList = deferredMatchList,
                skills = deferredSkills,
                levelsSkill = deferredLevels,
                xpXBook = xpXBook
            )
        }
    }
}
