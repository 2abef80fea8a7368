/*
 * Serializable source reference holding a book name, an optional book id and a numeric score.
 */
package it.jalbedex.app.entity.aiChat

import kotlinx.serialization.Serializable

@Serializable
data class Reference(
    val book: String,
    val bookId: String?,
    val score: Double
)
