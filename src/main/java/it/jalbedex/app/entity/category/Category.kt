/*
 * A serializable category record with separate light and dark image values, plus a sample
 * instance.
 */
package it.jalbedex.app.entity.category

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String,
    val name: String,
    val image: String,
    val imageDark: String,
) {
    companion object {
        /**
         * Builds a new instance with fixed placeholder values on each call.
         */
        fun mock() = Category(
            id = "id",
            name = "Name Name Name",
            image = "image",
            imageDark = "image_dark"
        )
    }
}
