package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.usecase.user.info.User

/**
 * Loads the current user for the discover sections.
 */
internal suspend fun DiscoverViewModel.userSection(): User? = getUser()
