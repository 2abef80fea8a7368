/*
 * Completion state embedded in a Room row; toCurrentProgress swaps null columns for defaults.
 */
package it.jalbedex.app.data.datasource.database.content.progress

import androidx.room.ColumnInfo
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.EProgressSource

data class CurrentProgressDatabaseEmbeddedEntity(
    val completed: Boolean,
    @ColumnInfo(defaultValue = "0")
    val everCompleted: Boolean,
    val firstCompleted: Boolean?,
    val value: Float,
    val source: String?,
    @ColumnInfo(defaultValue = "50")
    val xpXBook: Int?
) {
    fun toCurrentProgress() =
        CurrentProgress(
            completed = completed,
            everCompleted = everCompleted,
            firstCompleted = firstCompleted ?: false,
            value = value,
            source = parseSource(),
            xpXBook = xpXBook ?: 50
        )

    /**
     * A null source falls back to READ; a string that names no EProgressSource constant makes
     * valueOf throw IllegalArgumentException.
     */
    private fun parseSource() =
        source?.let { EProgressSource.valueOf(it) } ?: EProgressSource.READ
}
