/*
 * Runs the shared clearContents routine against databaseES only.
 */
package it.jalbedex.app.data.datasource.database.content

internal suspend fun ContentDatabase.clearContentsES() {
    clearContents(database = databaseES)
}
