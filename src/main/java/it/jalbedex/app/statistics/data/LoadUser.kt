/*
 * Loads the user via getUserUseCase with Policy.LocalFirst, passing the result through
 * nullToError.
 */
package it.jalbedex.app.statistics.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

internal suspend fun StatisticsViewModel.loadUser() = getUserUseCase(Policy.LocalFirst).nullToError()
