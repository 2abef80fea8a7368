/*
 * Concept entry tied to a bookId, with every field nullable except isFav, plus mock() returning
 * one fixed sample.
 */
package it.jalbedex.app.entity.shorts

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; because isFav has a default, decoding still
 * works when input omits that key.
 */
@Serializable
data class Concept(
    val id: Int?,
    val bookId: String?,
    val lang: String?,
    val num: Int?,
    val text: String?,
    val active: Boolean?,
    val isFav: Boolean = false
) {
    companion object {
        fun mock() = Concept(
                36,
                "b607c6ed-1c87-433c-994d-d8e523543d51",
                "it",
                5,
                "Secondo Jhāna:uno stato di gioia più profonda, con una concentrazione più stabile e una riduzione dell'attività mentale discorsiva.",
                true,
                false
            )
    }
}
