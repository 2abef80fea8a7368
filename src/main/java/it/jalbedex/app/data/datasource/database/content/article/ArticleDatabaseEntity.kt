/*
 * Room row for an article, plus two builders from domain models. Thumbs, progress, audio and
 * feedback are flattened into article_table columns through embedded objects. Each builder fills
 * the row from either an ArticleDetail or an Article, converting nested values with their own
 * toDatabaseEmbeddedEntity mappers.
 */
package it.jalbedex.app.data.datasource.database.content.article

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.data.datasource.database.content.ThumbsEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.audio.AudioDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.audio.toDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.toDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.toDatabaseEmbeddedEntity
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.feedback.Feedback

/**
 * articleId is supplied by the caller and is never generated. A nullable embedded object reads
 * back as null when all of its columns are null, while the three progress objects are always
 * present.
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

/**
 * Full mapping: titleEpisode becomes title, and every detail field, including summary, purpose,
 * readTime and feedback, is copied across.
 */
fun ArticleDetail.toDatabaseEntity() = ArticleDatabaseEntity(
    articleId = id,
    podcastId = podcastId,
    free = free,
    title = titleEpisode,
    titlePodcast = titlePodcast,
    imagePodcast = imagePodcast,
    coverUrl = coverUrl,
    thumbs = thumbs.toDatabaseEmbeddedEntity(),
    catchline = catchline,
    summary = summary,
    purpose = purpose,
    readProgress = readProgress.toDatabaseEmbeddedEntity(),
    audioProgress = audioProgress.toDatabaseEmbeddedEntity(),
    currentProgress = currentProgress.toDatabaseEmbeddedEntity(),
    audio = audio.toDatabaseEmbeddedEntity(),
    readTime = readTime,
    feedback = feedback,
    library = library,
    coming = coming,
    publishState = publishState,
    slug = slug
)

/**
 * List-level mapping that sets summary, purpose, readTime and feedback to null, so inserting this
 * row through insertArticle with REPLACE wipes any such values stored earlier from an
 * ArticleDetail with the same articleId.
 */
fun Article.toDatabaseEntity() = ArticleDatabaseEntity(
    articleId = id,
    podcastId = podcastId,
    free = free,
    title = titleEpisode,
    titlePodcast = titlePodcast,
    imagePodcast = imagePodcast,
    coverUrl = coverUrl,
    thumbs = thumbs.toDatabaseEmbeddedEntity(),
    catchline = catchline,
    summary = null,
    purpose = null,
    readProgress = readProgress.toDatabaseEmbeddedEntity(),
    audioProgress = audioProgress.toDatabaseEmbeddedEntity(),
    currentProgress = currentProgress.toDatabaseEmbeddedEntity(),
    audio = audio.toDatabaseEmbeddedEntity(),
    readTime = null,
    feedback = null,
    library = library,
    coming = coming,
    publishState = publishState,
    slug = slug,
)
