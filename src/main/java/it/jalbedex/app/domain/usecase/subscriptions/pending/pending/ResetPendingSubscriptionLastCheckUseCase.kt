/*
 * Delegates to the repository's resetLastCheck; GetPendingSubscriptionUseCase calls it before each
 * active purchase lookup it performs.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResetPendingSubscriptionLastCheckUseCase @Inject constructor(
    private val repository: PendingSubscriptionRepository
) {

    suspend operator fun invoke() {
        repository.resetLastCheck()
    }
}
