/*
 * Limits lookups of the active subscription purchase to at most one per day, unless the caller
 * forces one. It reads the stored last-check time to decide whether a lookup is due. When it is,
 * the reset use case runs before the purchase is fetched.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending

import it.jalbedex.app.domain.usecase.subscriptions.active.purchase.GetActiveSubscriptionPurchaseUseCase
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@Singleton
class GetPendingSubscriptionUseCase @Inject constructor(
    private val repository: PendingSubscriptionRepository,
    private val getActiveSubscriptionPurchaseUseCase: GetActiveSubscriptionPurchaseUseCase,
    private val resetPendingSubscriptionLastCheckUseCase: ResetPendingSubscriptionLastCheckUseCase
) {

    suspend operator fun invoke(forceCheck: Boolean): SubscriptionPurchase? {
        val lastCheck = repository.getLastCheck()
        // A missing last-check time always counts as due.
        if (lastCheck == null) {
            resetPendingSubscriptionLastCheckUseCase()
            return getActiveSubscriptionPurchaseUseCase()
        } else if (forceCheck || ChronoUnit.DAYS.between(lastCheck, LocalDateTime.now()) >= 1) {
            // Due when forced or one whole day has passed; last check Monday 10:00, now Tuesday
            // 09:59 gives 0, so not due.
            resetPendingSubscriptionLastCheckUseCase()
            return getActiveSubscriptionPurchaseUseCase()
        } else {
            // A skipped check returns null, the same value a due check returns when no purchase
            // exists.
            return null
        }
    }
}
