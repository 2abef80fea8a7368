/*
 * Room-backed repository that keeps the app settings as a row read through appSettingsDao. Reading
 * it falls back to a default that is written to the database. Observing it first runs that read,
 * then streams converted rows.
 */
package it.jalbedex.app.data.repository.user.settings.app

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.user.settings.app.database.toDatabaseEntity
import it.jalbedex.app.domain.usecase.user.settings.app.AppSettingsRepository
import it.jalbedex.app.entity.settings.app.AppSettings
import it.jalbedex.app.entity.theme.Theme
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class AppSettingsRepositoryImpl @Inject constructor(
    private val appRoomDatabase: AppRoomDatabase
) : AppSettingsRepository {

    /**
     * Only the first row is used. If the table is empty, a default with Theme.Default is built,
     * saved through apply before returning, and then returned.
     */
    override suspend fun load(): AppSettings =
        appRoomDatabase
            .appSettingsDao()
            .get()
            .firstOrNull()
            ?.toAppSettings()
            ?: AppSettings(theme = Theme.Default).apply { save(this) }

    /**
     * If an emitted list is empty, mapNotNull drops it instead of emitting null.
     */
    override suspend fun flow(): Flow<AppSettings> {
        // makes sure default settings are stored before observing updates
        load()
        return appRoomDatabase
            .appSettingsDao()
            .getUpdates()
            .mapNotNull { it.firstOrNull()?.toAppSettings() }
    }

    /**
     * Converts the settings to a database entity before inserting.
     */
    override suspend fun save(settings: AppSettings) {
        appRoomDatabase
            .appSettingsDao()
            .insert(settings = settings.toDatabaseEntity())
    }
}
