/*
 * Serializable publisher record with an id and a nullable name.
 */
package it.jalbedex.app.entity.abstracts

import kotlinx.serialization.Serializable

@Serializable
data class Publisher(
    val id: String,
    val name: String?
){
    companion object{
        /**
         * Builds a publisher with a fixed placeholder id and name.
         */
        fun mock() = Publisher(
            id = "id",
            name = "Name Name Name"
        )
    }
}
