/*
 * Body for the variant call, holding the test name as "ab", the platform, and the visitor id as
 * "vid". buildPreLogin builds it from a Visitor and buildPostLogin from a UserToken, and both set
 * platform to "android".
 */
package it.jalbedex.app.data.repository.abtest.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.visitor.Visitor

data class AbTestVariantRequest(
    @Json(name = "ab")
    val abTest: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "vid")
    val visitorId: String
) {

    companion object {
        fun buildPreLogin(
            abTestSlug: AbTestSlug,
            visitor: Visitor
        ): AbTestVariantRequest {
            val abTest = when (abTestSlug) {
                AbTestSlug.PRE_LOGIN -> ""
                else -> ""
            }
            // Pre-login requests use the visitor's id unchanged.
            val visitorId = visitor.id
            return AbTestVariantRequest(
                abTest = abTest,
                platform = "android",
                visitorId = visitorId
            )
        }

        fun buildPostLogin(
            abTestSlug: AbTestSlug,
            userToken: UserToken
        ): AbTestVariantRequest {
            val abTest = when (abTestSlug) {
                // Only the POST_LOGIN slug maps to a test name, and every other slug sends an
                // empty one.
                AbTestSlug.POST_LOGIN -> "android_new_ai_plans"
                else -> ""
            }
            // For a token id of 42 the visitor id becomes "vid_42", so logged-in users get an id
            // derived from their token.
            val visitorId = "vid_${userToken.id}"
            return AbTestVariantRequest(
                abTest = abTest,
                platform = "android",
                visitorId = visitorId
            )
        }
    }
}
