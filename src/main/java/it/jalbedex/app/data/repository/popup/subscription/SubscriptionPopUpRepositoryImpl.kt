/*
 * Decides whether subscription pop-ups are due by comparing the current time with last-shown dates
 * kept in the app's Room pop-up table. It uses two independent rows, one per id: one for the
 * expiry reminder for non-renewing subscriptions and one for the general subscription pop-up. Each
 * check that answers yes also writes the current time, so later checks stay negative until the
 * interval passes again.
 */
package it.jalbedex.app.data.repository.popup.subscription

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.repository.popup.database.PopUpDatabaseEntity
import it.jalbedex.app.domain.usecase.popup.subscription.SubscriptionPopUpRepository
import it.jalbedex.app.domain.usecase.popup.subscription.SubscriptionPopupInfo
import it.jalbedex.app.entity.subscription.ESubscriptionStatus
import it.jalbedex.app.entity.subscription.Subscription

import javax.inject.Inject

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

internal class SubscriptionPopUpRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase
) : SubscriptionPopUpRepository {

    companion object {
        private const val SUBSCRIPTION_EXPIRED_ID = "subscription_expired"
        private const val SUBSCRIPTION_EXPIRED_VERSION = 1
        private const val SUBSCRIPTION_ID = "subscription"
        private const val SUBSCRIPTION_VERSION = 1
    }

    /**
     * Only NOT_RENEWING subscriptions qualify, and any other status returns null without touching
     * the database. Days are counted from now to expiry, so an expiry in the past gives a negative
     * count and takes the daily branch.
     */
    override suspend fun needExpiryPopUp(
        subscription: Subscription
    ): SubscriptionPopupInfo? {
        // More than two weeks left: remind weekly, otherwise daily
        return if (subscription.status == ESubscriptionStatus.NOT_RENEWING) {
            if (ChronoUnit.DAYS.between(
                    LocalDateTime.now(),
                    subscription.expiry
                ) > 14
            ) {
                shouldShowSubscriptionExpiredAlert(
                    ChronoUnit.WEEKS,
                    1,
                    subscription.expiry
                )
            } else {
                shouldShowSubscriptionExpiredAlert(
                    ChronoUnit.DAYS,
                    1,
                    subscription.expiry
                )
            }
        } else {
            null
        }

    }

    /**
     * Returns info when no expiry row exists yet, or when at least greaterOrEqualValue whole units
     * have passed since the stored date. For example, with WEEKS a date stored 6 days ago counts 0
     * and gives null, while one stored 8 days ago counts 1 and the pop-up is due.
     */
    private suspend fun shouldShowSubscriptionExpiredAlert(
        unit: ChronoUnit,
        greaterOrEqualValue: Int,
        expiry: ZonedDateTime
    ): SubscriptionPopupInfo? {
        val expiredPopUp =
            database.popUpDao().getById(SUBSCRIPTION_EXPIRED_ID)?.toPopUp()
        return if (expiredPopUp != null) {
            if (unit.between(
                    expiredPopUp.date,
                    ZonedDateTime.now()
                ) >= greaterOrEqualValue
            ) {
                // Saving before returning restarts the interval, so an immediate second call
                // yields null.
                saveSubscriptionExpiryLastCheckDate(ZonedDateTime.now())
                SubscriptionPopupInfo(expiry)
            } else {
                null
            }
        } else {
            saveSubscriptionExpiryLastCheckDate(ZonedDateTime.now())
            SubscriptionPopupInfo(expiry)
        }
    }

    private suspend fun saveSubscriptionExpiryLastCheckDate(
        lastCheck: ZonedDateTime
    ) {
        database.popUpDao().insert(
            PopUpDatabaseEntity(
                SUBSCRIPTION_EXPIRED_ID,
                lastCheck,
                SUBSCRIPTION_EXPIRED_VERSION
            )
        )
    }

    /**
     * Daily gate for the general subscription pop-up. The first check stores a date one day ahead,
     * so the earliest true comes two days later: a first check at day 0 stores day 1, a check at
     * day 1.5 counts 0 days, and a check at day 2 counts 1.
     */
    override suspend fun needSubscriptionPopUp(): Boolean {
        val popUp = database.popUpDao().getById(SUBSCRIPTION_ID)?.toPopUp()
        return if (popUp != null) {
            if (ChronoUnit.DAYS.between(
                    popUp.date,
                    ZonedDateTime.now()
                ) >= 1
            ) {
                saveSubscriptionLastCheckDate(ZonedDateTime.now())
                true
            } else {
                false
            }
        } else {
            // First check: postpone the pop up by one day
            saveSubscriptionLastCheckDate(ZonedDateTime.now().plusDays(1))
            false
        }
    }

    /**
     * Records the pop-up as just seen, so needSubscriptionPopUp stays false for at least one full
     * day.
     */
    override suspend fun subscriptionPopUpViewed() {
        saveSubscriptionLastCheckDate(ZonedDateTime.now())
    }

    private suspend fun saveSubscriptionLastCheckDate(
        lastCheck: ZonedDateTime
    ) {
        database.popUpDao().insert(
            PopUpDatabaseEntity(
                SUBSCRIPTION_ID,
                lastCheck,
                SUBSCRIPTION_VERSION
            )
        )
    }

}
