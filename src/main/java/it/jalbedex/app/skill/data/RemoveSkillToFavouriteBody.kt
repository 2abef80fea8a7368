/*
 * Resolves the user, sends the removal request, then emits a reducer that clears the favourite
 * flag on the loaded skill.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the skill from the favourites of the current user and updates the state.
 */
internal suspend fun SkillViewModel.removeSkillToFavouriteBody(id: String) {
    // Uses the user already in state, or else a local-first lookup.
    val user = state.user.dataOrNull() ?: withContext(Dispatchers.Default) {
        getUserUseCase(Policy.LocalFirst).nullToError()
    }

    withContext(Dispatchers.Default) {
        removeSkillToFavouriteRequest(id, user.id)
    }

    val skillData = state.data.dataOrNull()
    // Flips the previous flag: true gives false, false gives true, and a missing value gives
    // false.
    val updateUI = state.data.currentOrPrevious()?.updateUI == false

    // If no skill data is loaded, nothing is emitted.
    if (skillData != null) {
        emit(removeSkillFavouriteState(skillData, updateUI))
    }
}
