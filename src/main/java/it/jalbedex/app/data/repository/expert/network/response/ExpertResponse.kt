/*
 * Decodes a payload that pairs an expert with a list of books and builds an ExpertDetail from it.
 * Expert fields come from the nested ExpertDataResponse and its translation, and the books are
 * converted separately.
 */
package it.jalbedex.app.data.repository.expert.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import it.jalbedex.app.entity.expert.ExpertDetail

data class ExpertResponse(
    @Json(name = "expert")
    val expert: ExpertDataResponse? = null,

    @Json(name = "books")
    val books: List<AbstractResponse>? = null
) {
    fun toExpertDetail(): ExpertDetail? {
        val id = expert?.id
        val firstName = expert?.firstName
        val lastName = expert?.lastName
        val image = expert?.translation?.image
        val desc = expert?.translation?.description
        val htmlDesc = expert?.translation?.htmlDescription
        // Books whose toAbstract returns null are skipped, and a missing list becomes empty, so
        // the books never make the result null.
        val books = books?.mapNotNull { it.toAbstract() } ?: emptyList()
        return if (id != null && firstName != null && lastName != null && image != null && desc != null && htmlDesc != null) {
            ExpertDetail(
                id = id,
                firstName = firstName,
                lastName = lastName,
                image = image,
                description = desc,
                htmlDescription = htmlDesc,
                abstracts = books
            )
        } else {
            null
        }
    }
}
