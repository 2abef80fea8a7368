/*
 * Carries the values written for one abstract, keyed by abstractId, when audio progress is saved
 * through AbstractDao.updateAudioProgress.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

data class AbstractAudioProgressDatabaseUpdate(
    val abstractId: String,
    val current: Int,
    val xpXBook: Int?,
    val completed: Boolean,
    val everCompleted: Boolean,
    val firstCompleted: Boolean?,
    val value: Float,
    val source: String?
)
