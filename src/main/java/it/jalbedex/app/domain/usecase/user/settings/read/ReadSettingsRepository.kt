/*
 * Suspending storage contract for ReadSettings: load reads the stored value and save writes one.
 */
package it.jalbedex.app.domain.usecase.user.settings.read

import it.jalbedex.app.entity.settings.read.ReadSettings

interface ReadSettingsRepository {

    suspend fun load(): ReadSettings

    suspend fun save(settings: ReadSettings)
}
