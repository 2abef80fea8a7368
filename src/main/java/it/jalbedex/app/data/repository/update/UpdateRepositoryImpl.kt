/*
 * Saves and reads the version code of the last update request through Room. Every save writes id
 * 0, so it replaces the one stored row.
 */
package it.jalbedex.app.data.repository.update

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.update.database.LastUpdateRequestDatabaseEntity
import it.jalbedex.app.domain.usecase.update.UpdateRepository
import javax.inject.Inject

class UpdateRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase,
) : UpdateRepository {

    override suspend fun getLastUpdateRequest(): Int? {
        // Returns null when nothing has been saved yet.
        return database.updateDao().get().firstOrNull()?.version
    }

    override suspend fun saveLastUpdateRequest(versionCode: Int) {
        database.updateDao()
            .insert(LastUpdateRequestDatabaseEntity(id = 0, version = versionCode))
    }
}
