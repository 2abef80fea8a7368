/*
 * Stores and returns the last update-request version code, which is nullable on read.
 */
package it.jalbedex.app.domain.usecase.update

interface UpdateRepository {
    suspend fun getLastUpdateRequest(): Int?

    suspend fun saveLastUpdateRequest(versionCode: Int)
}
