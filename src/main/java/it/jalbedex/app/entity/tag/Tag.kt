/*
 * Pairs an id with a name, serializable through kotlinx.serialization, with a fixed sample from
 * mock().
 */
package it.jalbedex.app.entity.tag

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val id: String,
    val name: String,
) {
    companion object {
        fun mock() = Tag("id", "tag_name")
    }
}
