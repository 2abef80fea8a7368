/*
 * Room row for the favourite-quote table, keyed by quoteId, which maps back to a domain Quote.
 */
package it.jalbedex.app.data.datasource.database.content.quote

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.data.datasource.database.RoomTables
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote

@Entity(tableName = RoomTables.QUOTE_FAVOURITE)
data class QuoteDatabaseEntity constructor(
  @PrimaryKey val quoteId: String,
    val text: String,
    val author: String

) {

  /**
   * Feedback is not stored, so every row read back is marked Like, to match the favourite table it
   * comes from.
   */
  fun toQuote() =
      Quote(
          id = quoteId,
          text = text,
          author = author,
          feedback = Feedback.Like)
}
