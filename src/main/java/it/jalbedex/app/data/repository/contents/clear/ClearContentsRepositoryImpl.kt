/*
 * Implements ContentsClearRepository by delegating the clear to ContentDatabase.clearContents; it
 * holds no state of its own.
 */
package it.jalbedex.app.data.repository.contents.clear

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.domain.usecase.contents.clear.ContentsClearRepository

import javax.inject.Inject

class ClearContentsRepositoryImpl @Inject constructor(private val database: ContentDatabase) : ContentsClearRepository {
    override suspend fun clear() {
        database.clearContents()
    }
}
