/*
 * Moshi-mapped publisher with an optional name and id, convertible into a Publisher entity.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.abstracts.Publisher

data class PublisherResponse(
    @Json(name = "name")
    val name: String? = null,

    @Json(name = "id")
    val id: String? = null
) {

    fun toPublisher(): Publisher? {
        // Returns null when id is missing, while name may still be null.
        return id?.let {
            Publisher(
                id = it,
                name = name
            )
        }
    }

}
