/*
 * Starts three concurrent loads in the caller's scope and passes viewModel.emit one state update
 * that merges their results with xpXBook.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.media.Media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadSkillsAndMatch(
  viewModel: JalbeDexViewModel,
  current: Media,
  xpXBook: Int?
) {
  // All three async calls start before anything is awaited, so the loads run concurrently.
  val matchList = async { viewModel.loadMatchList(current) }
  val skills = async { viewModel.loadSkills() }
  val levelsSkill = async { viewModel.loadLevelsSkill() }

  // The deferred results are passed in unawaited, and applyMediaSkills awaits them while it builds
  // the state.
  viewModel.emit { state ->
    state.applyMediaSkills(
      matchList = matchList,
      skills = skills,
      levelsSkill = levelsSkill,
      xpXBook = xpXBook
    )
  }
}
