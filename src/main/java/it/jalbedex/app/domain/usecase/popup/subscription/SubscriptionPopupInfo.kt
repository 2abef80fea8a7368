/*
 * Carries the expiry moment, as a ThreeTenBP zoned date-time, that the expiry pop-up check
 * returns.
 */
package it.jalbedex.app.domain.usecase.popup.subscription

import org.threeten.bp.ZonedDateTime

data class SubscriptionPopupInfo(val expiry: ZonedDateTime)
