package it.jalbedex.app.data.datasource.database.content.article

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.data.datasource.database.content.ThumbsEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.audio.AudioDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Embedded fields are stored as flat columns of this table. A null embedded object writes null to
 * all of its columns.
 */
@Entity(tableName = "article_table")
data class ArticleDatabaseEntity(
    @PrimaryKey(autoGenerate = false)
    val articleId: String,
    val podcastId: String,
    val free: Boolean,
    val title: String,
    val titlePodcast: String?,
    val imagePodcast: String?,
    val coverUrl: String?,
    @Embedded
    val thumbs: ThumbsEmbeddedEntity?,
    val catchline: String?,
    val summary: String?,
    val purpose: String?,
    @Embedded
    val readProgress: ReadProgressDatabaseEmbeddedEntity,
    @Embedded
    val audioProgress: AudioProgressDatabaseEmbeddedEntity,
    @Embedded
    val currentProgress: CurrentProgressDatabaseEmbeddedEntity,
    @Embedded
    val audio: AudioDatabaseEmbeddedEntity?,
    val readTime: Long?,
    @Embedded
    val feedback: Feedback?,
    val library: Boolean,
    val coming: Boolean,
    val publishState: EPublishState,
    val slug: String,
)
