/*
 * Waits for three deferred loads and merges them, along with the per-book XP, into the state in a
 * single copy, then marks the first load as done.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill

import kotlinx.coroutines.Deferred

internal suspend fun MediaReadState.withSkillsAndMatches(
    matchList: Deferred<List<Match>?>,
    skills: Deferred<List<Skill>>,
    levelsSkill: Deferred<List<Level>>,
    xpXBook: Int?
): MediaReadState {

    // The results are awaited in order. If any await throws, the exception propagates and no copy
    // is made. A null match list goes through nullToError first.
    val matches = matchList.await().nullToError()
    val skillList = skills.await()
    val levels = levelsSkill.await()

    // firstCompleted becomes true only after all three awaits return, and a null xpXBook also goes
    // through nullToError.
    return copy(
        firstCompleted = true,
        matchList = matches.toData(),
        skills = skillList.toData(),
        levelsSkill = levels.toData(),
        xpXBook = xpXBook.nullToError().toData()
    )
}
