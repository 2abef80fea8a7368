/*
 * Converts the parsed keywords response into the domain Keywords entity.
 */
package it.jalbedex.app.data.repository.suggested.network

import com.squareup.moshi.Json
import it.jalbedex.app.entity.suggested.Keywords

data class KeywordsResponse(
    @Json(name = "keywords") val keywords: List<KeyWordResponse>? = null
) {
    /**
     * A missing list gives an empty Keywords, and entries without a value are dropped:
     * [{"value":"a"},{"value":null}] gives ["a"].
     */
    fun toKeywords(): Keywords = Keywords(
        keywords?.mapNotNull { it.value } ?: emptyList()
    )
}
