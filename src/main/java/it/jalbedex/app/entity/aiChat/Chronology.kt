/*
 * Immutable record of a titled entry tied to a user; its creation time may be null.
 */
package it.jalbedex.app.entity.aiChat

import org.threeten.bp.OffsetDateTime

data class Chronology(
    val id: String,
    val createdAt: OffsetDateTime?,
    val userId: Int,
    val title: String
)
