/*
 * Delegates to the repository's clearLastCheck, the counterpart of the reset use case that
 * GetPendingSubscriptionUseCase calls.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClearPendingSubscriptionLastCheckUseCase @Inject constructor(
    private val repository: PendingSubscriptionRepository
) {

    suspend operator fun invoke() {
        repository.clearLastCheck()
    }
}
