/*
 * Holds one A/B test as a Room row keyed by slug, with its variant stored as an encoded string
 * beside a date, statuses and visitor-id flags. toOnboarding turns the row back into an
 * AbTestOnBoarding, the reverse of toDatabaseEntity.
 */
package it.jalbedex.app.data.repository.abtest.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.abtest.AbTestFetchStatus
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.abtest.AbTestStatus
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoarding
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoardingVariant
import org.threeten.bp.ZonedDateTime

/**
 * Because slug is the primary key, each test has at most one row.
 */
@Entity(tableName = "AbTest")
data class AbTestDatabaseEntity(

    @PrimaryKey
    val slug: AbTestSlug,

    val variant: String,

    val date: ZonedDateTime,

    val fetchStatus: AbTestFetchStatus,

    val status: AbTestStatus,

    val hasVisitorId: Boolean,

    val isBindWithVisitorId: Boolean

){

    /**
     * Returns null when the stored variant string does not decode, rather than building a test
     * without a variant.
     */
    fun toOnboarding(): AbTestOnBoarding? =
        AbTestOnBoardingVariant.decode(variant)?.let { variant ->
            AbTestOnBoarding(
                slug = slug,
                status = status,
                fetchStatus = fetchStatus,
                date = date,
                variant = variant,
                hasVisitorId = hasVisitorId,
                isBindWithVisitorId = isBindWithVisitorId
            )
        }

}
