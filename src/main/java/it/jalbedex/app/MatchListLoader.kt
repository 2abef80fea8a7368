/*
 * Fetches skill matches for the current media by passing a one-id list.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.skill.Match

internal suspend fun JalbeDexViewModel.loadMatchList(current: Media): List<Match> =
  matchesSkillsByBooksUseCase(listOf(current.id))
