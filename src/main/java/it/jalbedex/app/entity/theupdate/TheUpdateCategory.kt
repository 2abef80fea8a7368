/*
 * Describes one category that an update can belong to.
 */
package it.jalbedex.app.entity.theupdate

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates a serializer covering id, slug and name.
 */
@Serializable
data class TheUpdateCategory(
    val id: String,
    val slug: String,
    val name: String
) {
    companion object {
        fun mock() = TheUpdateCategory(
            id = "id",
            slug = "slug",
            name = "Name Name Name"
        )
    }
}
