/*
 * Room data access for favourite quotes. It reads every stored row, inserts rows singly or in a
 * batch, and deletes one row by quoteId or all rows.
 */
package it.jalbedex.app.data.datasource.database.content.quote

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import it.jalbedex.app.data.datasource.database.RoomTables

@Dao
interface QuoteDao {

    @Query("SELECT * FROM ${RoomTables.QUOTE_FAVOURITE}")
    suspend fun getFavouritesQuote(): List<QuoteDatabaseEntity>

    /**
     * With IGNORE, a quoteId that is already stored keeps its existing row, so inserting a
     * duplicate does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertQuotes(quotes: List<QuoteDatabaseEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFavouriteQuote(quote: QuoteDatabaseEntity)

    @Query("DELETE FROM ${RoomTables.QUOTE_FAVOURITE} WHERE quoteId = :id")
    suspend fun deleteFavouriteQuote(id: String)

    @Query("DELETE FROM ${RoomTables.QUOTE_FAVOURITE}")
    suspend fun clear()
}
