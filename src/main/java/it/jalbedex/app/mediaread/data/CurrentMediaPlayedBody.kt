package it.jalbedex.app.mediaread.data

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
        // The three loads start concurrently and are emitted as unawaited Deferreds, so the update
        // goes out before any result arrives.
        val deferredMatchList = scope.async { MatchListLoader(model, current).invoke() }
        val deferredSkills = scope.async { SkillsLoader(model).invoke() }
        val deferredLevels = scope.async { LevelsSkillLoader(model).invoke() }

        model.emit(
            CurrentMediaPlayedUpdate(
                matchList = deferredMatchList,
                skills = deferredSkills,
                levelsSkill = deferredLevels,
                xpXBook = xpXBook
            )
        )
    }
}
