package it.jalbedex.app.data.datasource.database.content.article

import it.jalbedex.app.data.datasource.database.content.toDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.audio.toDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.toDatabaseEmbeddedEntity
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail

/**
 * Maps every field, including summary, purpose, read time and feedback. It is the only mapper here
 * that fills those four columns.
 */
fun ArticleDetail.toDatabaseEntity() = ArticleDatabaseEntity(
    id = id,
    podcastId = podcastId,
    free = free,
    titleEpisode = titleEpisode,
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
 * Summary, purpose, readTime and feedback are always written as null here, and the other fields
 * are copied as they are. Any caller wanting those four stored must use the ArticleDetail mapping.
 */
fun Article.toDatabaseEntity() = ArticleDatabaseEntity(
    id = id,
    podcastId = podcastId,
    free = free,
    titleEpisode = titleEpisode,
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
