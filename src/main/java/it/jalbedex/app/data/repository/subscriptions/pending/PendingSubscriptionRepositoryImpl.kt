/*
 * Keeps one timestamp in SharedPreferences under a single key, stored as an ISO local date-time
 * string without a zone. resetLastCheck writes the current local time, clearLastCheck removes the
 * key, and getLastCheck reads the string back.
 */
package it.jalbedex.app.data.repository.subscriptions.pending

import android.content.SharedPreferences

import androidx.core.content.edit

import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.PendingSubscriptionRepository

import javax.inject.Inject
import javax.inject.Singleton

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

@Singleton
class PendingSubscriptionRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
) : PendingSubscriptionRepository {

    override suspend fun resetLastCheck() {
        val now = LocalDateTime.now()
        savePendingSubscriptionDate(now)
    }

    override suspend fun clearLastCheck() {
        prefs.edit {
            remove(PENDING_SUBSCRIPTIONS)
        }
    }

    override suspend fun getLastCheck(): LocalDateTime? {
        // Returns null when the key was never written or was cleared. A stored value in any other
        // format makes parse throw, so it must match the format used when saving.
        return prefs.getString(PENDING_SUBSCRIPTIONS, null)
            ?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
    }

    private suspend fun savePendingSubscriptionDate(date: LocalDateTime) {
        prefs.edit { putString(PENDING_SUBSCRIPTIONS, date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)) }
    }

    companion object {
        private const val PENDING_SUBSCRIPTIONS = "pending_subscriptions"
    }
}
