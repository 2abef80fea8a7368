/*
 * reloads the skill screen: cancels and clears the previous skillsJob, marks the skill as loading,
 * fetches user, detail and levels, emits user and levels, then launches the books-module action
 * built from the detail.
 */
package it.jalbedex.app.skill.data

import androidx.lifecycle.viewModelScope
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.entity.datatype.toLoading
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun SkillViewModel.getSkillCoroutine(scope: CoroutineScope) {
  catchToNull {
    skillsJob?.cancel()
  }
  skillsJob = null

  emit { copy(skill = skill.toLoading()) }

  val skillUserDeferred =
    scope.async {
      getSkillUser()
    }

  val skillDetail: SkillDetail =
    withContext(Dispatchers.Default) {
      getSkillDetail()
    }

  // levels start only after the detail returns, while the user fetch already runs alongside it.
  val levelsDeferred: Deferred<List<Level>> =
    scope.async {
      getSkillLevels()
    }

  // both awaits sit in one emit, so user and levels land in the same state update.
  emit { copy(user = skillUserDeferred.await(), levels = levelsDeferred.await()) }

  // handling the actions
  viewModelScope.launchAction(getBooksModule(skillDetail))
}
