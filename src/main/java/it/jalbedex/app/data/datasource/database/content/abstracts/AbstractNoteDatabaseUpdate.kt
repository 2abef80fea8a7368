/*
 * Pairs an abstract identifier with a note, which may be null.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

data class AbstractNoteDatabaseUpdate(
    val abstractId: String,
    val note: String?
)
