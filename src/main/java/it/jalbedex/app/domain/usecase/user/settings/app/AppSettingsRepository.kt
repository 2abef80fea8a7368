/*
 * Defines how app settings are loaded, saved and observed as a Flow of values.
 */
package it.jalbedex.app.domain.usecase.user.settings.app

import it.jalbedex.app.entity.settings.app.AppSettings
import kotlinx.coroutines.flow.Flow

interface AppSettingsRepository {
  suspend fun load(): AppSettings
  suspend fun save(settings: AppSettings)
  suspend fun flow(): Flow<AppSettings>
}
