/*
 * Receives a skill update error and returns without acting on it.
 */
package it.jalbedex.app.skill.data

suspend fun onSkillUpdateError(e: Throwable) {
}
