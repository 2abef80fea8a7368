/*
 * Carries only an abstract id and its library flag.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

data class AbstractLibraryDatabaseUpdate(
    val abstractId: String,
    val library: Boolean,
)
