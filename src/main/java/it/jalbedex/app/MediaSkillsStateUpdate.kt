/*
 * Builds the next state after awaiting each deferred load, wrapping each result via toData and
 * turning the toast on.
 */
package it.jalbedex.app

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill

import kotlinx.coroutines.Deferred

@Suppress("LongParameterList")
internal suspend fun JalbeDexState.applyMediaSkills(
  matchList: Deferred<List<Match>>,
  skills: Deferred<List<Skill>>,
  levelsSkill: Deferred<List<Level>>,
  xpXBook: Int?
): JalbeDexState = copy(
  toastVisible = true,
  matchList = nullToError(matchList.await()).toData(),
  skills = skills.await().toData(),
  levelsSkill = levelsSkill.await().toData(),
  xpXBook = xpXBook?.toData() ?: LazyData.Empty
)
