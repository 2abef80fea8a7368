/*
 * Runs the concurrent skills-and-matches load inside catchSuspend, whose catch lambda hands the
 * caught throwable to handleLoadSkillsError.
 */
package it.jalbedex.app

import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.entity.media.Media

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadSkillsBlock(
  viewModel: JalbeDexViewModel,
  current: Media,
  xpXBook: Int?
) = catchSuspend(block = {
  loadSkillsAndMatch(viewModel, current, xpXBook)
}, catch = { e -> handleLoadSkillsError(e) }
)
