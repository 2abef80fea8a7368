/*
 * Decides whether the quote pop-up should be shown, using one row of the app's Room pop-up table
 * under a fixed id. Each call that answers yes also stores a new due date, so the next calls wait
 * until that date.
 */
package it.jalbedex.app.data.repository.popup.quote

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.popup.database.PopUpDatabaseEntity
import it.jalbedex.app.domain.usecase.popup.quote.QuotePopUpRepository
import javax.inject.Inject
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * Quote pop up repository implementation.
 *
 * @property [database] for saving pop up information
 */
internal class QuotePopUpRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase
) : QuotePopUpRepository {

    override suspend fun needQuotePopUp(): Boolean {

        val dao = database.popUpDao()
        val quotePopUp = dao.getById(QUOTE_ID)?.toPopUp()

        // The pop-up is due when no row exists, when the stored version differs from
        // QUOTE_VERSION, or when the stored date is not after now.
        val needPopUp =
            quotePopUp == null || (quotePopUp.version != QUOTE_VERSION) || (quotePopUp.date.isEqual(ZonedDateTime.now()) || quotePopUp.date.isBefore(ZonedDateTime.now()))
        if (needPopUp) {
            // The date saved is today at LocalTime.MAX (23:59:59.999999999). A later call on the
            // same day sees a future date and returns false, and the first call of the next day
            // returns true.
            saveQuote(ZonedDateTime.now().with(LocalTime.MAX))
        }

        return needPopUp
    }

    private suspend fun saveQuote(date: ZonedDateTime) {
        database.popUpDao().insert(PopUpDatabaseEntity(QUOTE_ID, date, QUOTE_VERSION))
    }

    companion object {
        private const val QUOTE_ID: String = "quote"
        private const val QUOTE_VERSION: Int = 1
    }
}
