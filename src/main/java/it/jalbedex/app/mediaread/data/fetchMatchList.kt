/*
 * Fetches the skill matches for one media item.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.usecase.skills.MatchesSkillsByBooksUseCase
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.skill.Match

internal suspend fun fetchMatchList(
    useCase: MatchesSkillsByBooksUseCase,
    current: Media
): List<Match>? {
    // The single id is wrapped in a list, and a null result passes through unchanged.
    return useCase(listOf(current.id))
}
