/*
 * Keeps freemium state in SharedPreferences under three keys: a premium-content flag, a freemium
 * flag and an end time. The getters return false or 0 when a key is absent, and clearDataFreemium
 * removes all three keys.
 */
package it.jalbedex.app.data.repository.freemium

import android.content.SharedPreferences
import it.jalbedex.app.domain.usecase.freemium.FreemiumRepository
import javax.inject.Inject

class FreemiumRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
) : FreemiumRepository {

    override suspend fun getShowPremiumContent(): Boolean {
        return prefs.getBoolean(BooleanPremiumContent, false)
    }

    override suspend fun saveShowPremiumContent(showPremiumContent: Boolean) {
        // apply() updates the in-memory prefs at once and writes to disk in the background, so a
        // later get sees the new value.
        prefs.edit().putBoolean(BooleanPremiumContent, showPremiumContent).apply()
    }

    override suspend fun getIsFreemium(): Boolean {
        return prefs.getBoolean(BooleanFreemium, false)
    }

    override suspend fun saveIsFreemium(isFreemium: Boolean) {
        prefs.edit().putBoolean(BooleanFreemium, isFreemium).apply()
    }

    override suspend fun getEndTimeContent(): Long {
        return prefs.getLong(EndPremiumContent, 0L)
    }

    override suspend fun saveEndPremiumContent(endTime: Long) {
        prefs.edit().putLong(EndPremiumContent, endTime).apply()
    }

    /**
     * Each key is removed in its own edit with its own apply(); afterwards the getters return
     * their defaults of false and 0.
     */
    override suspend fun clearDataFreemium() {
        prefs.edit().remove(BooleanPremiumContent).apply()
        prefs.edit().remove(BooleanFreemium).apply()
        prefs.edit().remove(EndPremiumContent).apply()
    }

    companion object {
        private const val BooleanPremiumContent = "show_freemium_content"
        private const val BooleanFreemium = "is_freemium"
        private const val EndPremiumContent = "end_time_freemium_content"
    }

}
