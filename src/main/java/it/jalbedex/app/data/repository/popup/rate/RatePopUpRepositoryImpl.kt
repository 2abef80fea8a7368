/*
 * Schedules the in-app rating prompt and runs the Play review flow. needRatePopUp reads the rate
 * row from the Room pop-up table and reports whether it is due, without changing it when it is.
 * The user's answer is then recorded through positiveRate, negativeRate or skipRate, and each of
 * these stores the next due date. startRateFlow turns ReviewManager's two asynchronous tasks into
 * one suspending call.
 */
package it.jalbedex.app.data.repository.popup.rate

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.popup.database.PopUpDatabaseEntity
import it.jalbedex.app.domain.usecase.popup.rate.RatePopUpRepository
import it.jalbedex.app.entity.datatype.JalbeDexException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.threeten.bp.ZonedDateTime

/**
 * Rate pop up repository implementation.
 *
 * @property [database] for saving pop up information
 * @property [reviewManager] for starting rate flow
 */
internal class RatePopUpRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase,
    private val reviewManager: ReviewManager
) : RatePopUpRepository {

    override suspend fun needRatePopUp(): Boolean {

        val dao = database.popUpDao()
        val rate = dao.getById(RATE_ID)?.toPopUp()

        // On a first run, as after a version change, the prompt is only scheduled 14 days ahead
        // and is never shown at once.
        if (rate == null) {
            saveRate(ZonedDateTime.now().plusDays(14))
            return false
        }

        // When the version matches, the prompt is due if the stored date is now or earlier. It
        // stays due until one of the answer methods saves a new date.
        return if (rate.version != RATE_VERSION) {
            saveRate(ZonedDateTime.now().plusDays(14))
            false
        } else {
            (rate.date.isEqual(ZonedDateTime.now()) || rate.date.isBefore(
                ZonedDateTime.now()
            ))
        }
    }

    override suspend fun positiveRate() {
        // A positive answer waits two months before asking again, while a negative answer or a
        // skip waits 14 days.
        saveRate(ZonedDateTime.now().plusMonths(2))
    }

    override suspend fun negativeRate() {
        saveRate(ZonedDateTime.now().plusDays(14))
    }

    override suspend fun skipRate() {
        saveRate(ZonedDateTime.now().plusDays(14))
    }

    override suspend fun startRateFlow(activity: Activity): Unit = suspendCoroutine { cont ->
        var isResumed = false
        // Review info has to be obtained before the flow can be launched, and a failure at either
        // step resumes with JalbeDexException.Unknown. The isResumed flag stops the continuation
        // from being resumed twice, which would throw.
        reviewManager.requestReviewFlow().addOnSuccessListener { reviewInfo ->
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnSuccessListener {
                if (!isResumed) {
                    isResumed = true
                    cont.resume(Unit)
                }
            }.addOnFailureListener {
                if (!isResumed) {
                    isResumed = true
                    cont.resumeWithException(JalbeDexException.Unknown())
                }
            }
        }.addOnFailureListener {
            if (!isResumed) {
                isResumed = true
                cont.resumeWithException(JalbeDexException.Unknown())
            }
        }
    }

    private suspend fun saveRate(date: ZonedDateTime) {
        database.popUpDao().insert(PopUpDatabaseEntity(RATE_ID, date, RATE_VERSION))
    }

    companion object {
        private const val RATE_ID: String = "rate"
        private const val RATE_VERSION: Int = 1
    }
}
