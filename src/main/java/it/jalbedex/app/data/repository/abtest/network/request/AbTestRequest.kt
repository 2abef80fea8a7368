/*
 * Body for reporting a user's A/B test, built from an AbTest with a fixed "android" source.
 */
package it.jalbedex.app.data.repository.abtest.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.domain.usecase.abtest.AbTest

data class AbTestRequest(
    /**
     * Source of the request
     */
    @Json(name = "src")
    val src: String,

    /**
     * Test name, built from test id and slug
     */
    @Json(name = "test")
    val test: String,

    /**
     * Test variant
     */
    @Json(name = "variant")
    val variant: String
) {
    companion object {
        fun build(abTest: AbTest): AbTestRequest {
            // For testId 7 and testSlug "plans" the name is "test_7_plans".
            val testName = "test_${abTest.testId}_${abTest.testSlug}"
            // variant is the AbTest's variantId copied unchanged.
            return AbTestRequest(
                src = "android",
                test = testName,
                variant = abTest.variantId
            )
        }
    }
}
