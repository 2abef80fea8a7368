package it.jalbedex.app.skill.data

/**
 * Removes the skill with [id] from the favourites of the user with [userId].
 */
internal suspend fun SkillViewModel.removeSkillToFavouriteRequest(
    id: String,
    userId: Int
) {
    // Caller picks the dispatcher; the body runs this on Default.
    removeSkillToFavouriteUseCase(id, userId)
}
