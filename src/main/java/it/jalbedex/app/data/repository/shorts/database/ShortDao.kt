/*
 * Storage contract for one cached short per id: read, insert, delete.
 */
package it.jalbedex.app.data.repository.shorts.database

interface ShortDao {

    suspend fun getShort(shortId: String): ShortDatabaseEntity?

    suspend fun insertShort(shortBook: ShortDatabaseEntity)

    suspend fun deleteShort(shortId: String)
}
