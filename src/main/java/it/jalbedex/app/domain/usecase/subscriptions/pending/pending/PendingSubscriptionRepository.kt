/*
 * Contract for storing when the pending subscription was last checked, with read, reset and clear
 * operations.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending

import org.threeten.bp.LocalDateTime

interface PendingSubscriptionRepository {

    suspend fun getLastCheck(): LocalDateTime?

    suspend fun resetLastCheck()

    suspend fun clearLastCheck()
}
