/*
 * Holds one article's stored feedback, three progress groups and library flag, and converts them
 * into the ArticleUpdate entity.
 */
package it.jalbedex.app.data.datasource.database.content.article

import androidx.room.Embedded
import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.feedback.Feedback

data class ArticleDatabaseUpdate(
    val articleId: String,
    val feedback: Feedback,
    @Embedded val readProgress: ReadProgressDatabaseEmbeddedEntity,
    @Embedded val audioProgress: AudioProgressDatabaseEmbeddedEntity,
    @Embedded val currentProgress: CurrentProgressDatabaseEmbeddedEntity,
    val library: Boolean
) {
    /**
     * Converts each embedded progress group to its entity form and copies the id and library flag.
     */
    fun toArticleUpdate() = ArticleUpdate(
        articleId = articleId,
        readProgress = readProgress.toReadProgress(),
        audioProgress = audioProgress.toAudioProgress(),
        currentProgress = currentProgress.toCurrentProgress(),
        library = library
    )
}
