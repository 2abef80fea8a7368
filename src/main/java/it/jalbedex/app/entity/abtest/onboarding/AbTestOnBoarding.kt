/*
 * Holds one onboarding A/B test assignment: its slug, variant, fetch outcome, status and
 * timestamp, plus two visitor-id flags. The companion builds a fallback value that is marked as a
 * failed fetch.
 */
package it.jalbedex.app.entity.abtest.onboarding

import it.jalbedex.app.entity.abtest.AbTestFetchStatus
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.abtest.AbTestStatus
import org.threeten.bp.ZonedDateTime

data class AbTestOnBoarding(
    val slug: AbTestSlug,
    val variant: AbTestOnBoardingVariant,
    val fetchStatus: AbTestFetchStatus,
    val status: AbTestStatus,
    val date: ZonedDateTime,
    val hasVisitorId: Boolean = true,
    val isBindWithVisitorId: Boolean = false
) {
    companion object {
        /**
         * The fallback uses the POST_LOGIN slug, the Old variant, a FAILURE fetch and ACTIVE
         * status, timestamped at call time. hasVisitorId is set to false, overriding its true
         * default, and isBindWithVisitorId keeps its false default.
         */
        fun default_(): AbTestOnBoarding {
            val slug = AbTestSlug.POST_LOGIN
            val variant = AbTestOnBoardingVariant.Old
            val fetchStatus = AbTestFetchStatus.FAILURE
            val status: AbTestStatus = AbTestStatus.ACTIVE
            val date = ZonedDateTime.now()
            return AbTestOnBoarding(
                slug = slug,
                variant = variant,
                fetchStatus = fetchStatus,
                status = status,
                date = date,
                hasVisitorId = false,
            )
        }
    }
}
