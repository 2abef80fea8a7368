package it.jalbedex.app

import kotlinx.coroutines.CoroutineScope

/**
 * Errors are dropped: nothing is emitted or rethrown, so the state stays unchanged.
 */
internal suspend fun CoroutineScope.handleLoadSkillsError(e: Throwable) {
  // Failures while loading skills are ignored.
}
