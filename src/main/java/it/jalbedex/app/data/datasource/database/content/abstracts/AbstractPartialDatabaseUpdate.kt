/*
 * Bundles an abstract identifier with flags, read and audio counts, completion state, value and
 * source in one immutable update.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

data class AbstractPartialDatabaseUpdate(
    val abstractId: String,
    val free: Boolean,
    val library: Boolean,
    val read: Int,
    val xpXBook: Int?,
    val audio: Int,
    val completed: Boolean,
    val everCompleted: Boolean,
    val firstCompleted: Boolean?,
    val value: Float,
    val source: String?
)
