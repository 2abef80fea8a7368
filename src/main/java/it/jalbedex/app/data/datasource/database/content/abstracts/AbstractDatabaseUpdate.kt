/*
 * Carries a database-side snapshot of a user's state for one abstract and converts it into the
 * domain AbstractUpdate.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.feedback.Feedback

/**
 * The three progress fields are embedded entities, kept in their database shape until conversion.
 */
data class AbstractDatabaseUpdate(
    val abstractId: String,
    val note: String?,
    val like: Feedback,
    val library: Boolean,
    val readProgress: ReadProgressDatabaseEmbeddedEntity,
    val audioProgress: AudioProgressDatabaseEmbeddedEntity,
    val currentProgress: CurrentProgressDatabaseEmbeddedEntity,
) {
    /**
     * Scalar fields copy across directly, while each embedded progress goes through its own
     * mapper, so changes to a progress shape stay in that class.
     */
    fun toAbstractUpdate(): AbstractUpdate = AbstractUpdate(
        abstractId = abstractId,
        note = note,
        like = like,
        library = library,
        readProgress = readProgress.toReadProgress(),
        audioProgress = audioProgress.toAudioProgress(),
        currentProgress = currentProgress.toCurrentProgress()
    )
}
