/*
 * Converts an AbTestOnBoarding into its Room row and encodes the variant for storage.
 */
package it.jalbedex.app.data.repository.abtest.database

import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoarding
import org.threeten.bp.ZonedDateTime

/**
 * The date is stamped with the current time, not copied from the test.
 */
fun AbTestOnBoarding.toDatabaseEntity() = AbTestDatabaseEntity(
    slug = slug,
    variant = variant.encode(),
    date = ZonedDateTime.now(),
    status = status,
    fetchStatus = fetchStatus,
    hasVisitorId = hasVisitorId,
    isBindWithVisitorId = isBindWithVisitorId
)
