/*
 * Current and total reading positions embedded in a Room row, copied one-to-one into ReadProgress.
 */
package it.jalbedex.app.data.datasource.database.content.progress

import it.jalbedex.app.entity.progress.ReadProgress

data class ReadProgressDatabaseEmbeddedEntity(
    val current: Int,
    val total: Int
) {
    fun toReadProgress() =
        ReadProgress(
            current = current, total = total
        )
}
