package it.jalbedex.app.skill.data

/**
 * Errors raised while refreshing the skill are ignored.
 */
internal suspend fun SkillViewModel.refreshSkillError(t: Throwable) {
}
