/*
 * Removes the stored push-enabled flag from the injected SharedPreferences; apply() updates memory
 * at once but writes to disk asynchronously, so the suspend call can return before the write
 * finishes.
 */
package it.jalbedex.app.data.repository.push

import android.content.SharedPreferences

import it.jalbedex.app.domain.usecase.push.PushRepository

import javax.inject.Inject

class PushRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences
) : PushRepository {

    override suspend fun clearDataPush() {
        prefs.edit().remove(PUSH_ENABLED).apply()
    }

    companion object {
        const val PUSH_ENABLED = "push_enabled"
    }
}
