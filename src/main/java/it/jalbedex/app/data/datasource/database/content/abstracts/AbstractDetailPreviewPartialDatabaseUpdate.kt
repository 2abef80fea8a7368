/*
 * Holds the flat column values written when a detail preview updates its abstract row.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.entity.feedback.Feedback

/**
 * source holds a name string, not the original type.
 */
data class AbstractDetailPreviewPartialDatabaseUpdate(
    val abstractId: String,
    val note: String?,
    val like: Feedback,
    val library: Boolean,
    val free: Boolean,
    val read: Int,
    val audio: Int,
    val xpXBook: Int?,
    val completed: Boolean,
    val everCompleted: Boolean,
    val firstCompleted: Boolean?,
    val value: Float,
    val source: String?,
)
