/*
 * Builds the paged skill-list request, which can be ordered and filtered. Moshi names map its
 * fields to the keys limit, offset, order and filter.
 */
package it.jalbedex.app.data.repository.skill.network.request

import com.squareup.moshi.Json
import it.jalbedex.app.entity.skill.SkillsOrder

data class SkillRequest(
    @Json(name = "limit") val limit: Int?,
    @Json(name = "offset") val offset: Int?,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "filter") val filterRequest: FilterRequest? = null
) {

    companion object {
        /**
         * Ordered variant: the SkillsOrder becomes its integer code through toCode, so Recommended
         * is sent as order 4.
         */
        fun build(
            order: SkillsOrder,
            limit: Int? = null,
            offset: Int? = null,
            filterRequest: FilterRequest? = null
        ): SkillRequest {
            return SkillRequest(limit, offset, order.toCode(), filterRequest)
        }

        /**
         * Unordered variant: limit and offset are required here, and order stays null.
         */
        fun build(
            limit: Int,
            offset: Int,
            filterRequest: FilterRequest? = null
        ): SkillRequest {
            return SkillRequest(limit, offset, filterRequest = filterRequest)
        }

        /**
         * Uses the same numbers as the book order mapping, with Discover again at 100.
         */
        private fun SkillsOrder.toCode() = when (this) {
            SkillsOrder.PublishedDesc -> 0
            SkillsOrder.PublishedAsc -> 1
            SkillsOrder.AlphaAsc -> 2
            SkillsOrder.AlphaDesc -> 3
            SkillsOrder.Recommended -> 4
            SkillsOrder.LastProgress -> 5
            SkillsOrder.Discover -> 100
        }
    }

}
