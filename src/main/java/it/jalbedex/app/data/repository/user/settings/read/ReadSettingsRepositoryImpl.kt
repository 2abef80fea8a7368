/*
 * Loads and saves reading settings through the Room DAO. load maps the first stored row. If none
 * exists, it writes the defaults before returning them, so later loads find a stored row. save
 * hands the converted entity to the DAO's insert.
 */
package it.jalbedex.app.data.repository.user.settings.read

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.user.settings.read.database.toDatabaseEntity
import it.jalbedex.app.domain.usecase.user.settings.read.ReadSettingsRepository
import it.jalbedex.app.entity.settings.read.ReadSettings

import javax.inject.Inject

internal class ReadSettingsRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase
) : ReadSettingsRepository {

    override suspend fun load(): ReadSettings {
        var settings = database.readSettingsDao()
            .get()
            .firstOrNull()
            ?.toReadSettings()

        if (settings == null) {
            // The defaults are a light theme, font size 10, and a tutorial still pending.
            settings = ReadSettings(
                darkTheme = false,
                fontSize = 10f,
                needReadTutorial = true
            )
            save(settings)
        }

        return settings
    }

    override suspend fun save(settings: ReadSettings) {
        database.readSettingsDao().insert(settings.toDatabaseEntity())
    }
}
