/*
 * Empties the content tables while keeping rows linked to downloaded media. It reads the downloads
 * once and splits their ids into abstract ids and article ids. For authors, categories, experts,
 * publishers and tags, the relation rows are cleared first, so the relations that remain supply
 * the ids passed as excludeIds.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.entity.media.MediaId

internal suspend fun clearAll(database: ContentRoomDatabase) {
    val downloadedMediaIds = database.downloadDao().getDownloads().map { it.toMediaId() }
    val abstractIds = downloadedMediaIds.mapNotNull { if (it is MediaId.Abstract) it.abstractId else null }
    val articleIds = downloadedMediaIds.mapNotNull { if (it is MediaId.Article) it.articleId else null }
    database.authorDao().clearAbstractRelations(excludeAbstractsIds = abstractIds)
    database.authorDao().clearArticlesRelations(excludeArticlesIds = articleIds)
    // An author linked to both an abstract and an article would appear in both lists, so
    // distinct() passes it only once.
    database.authorDao().clear(excludeIds = (database.authorDao().getAuthorAbstracts().map { it.authorId } +
            database.authorDao().getAuthorArticles().map { it.authorId }).distinct())
    database.categoryDao().clearAbstractRelations(excludeAbstractsIds = abstractIds)
    database.categoryDao().clear(excludeIds = database.categoryDao().getCategoryAbstracts().map { it.categoryId })
    database.categoryDao().clearFeedbacks()
    // Chapters are checked against one combined list of abstract and article ids.
    database.chapterDao().clear(excludeIds = abstractIds + articleIds)
    database.expertDao().clearAbstractRelations(excludeAbstractsIds = abstractIds)
    database.expertDao().clear(excludeIds = database.expertDao().getExpertAbstracts().map { it.expertId })
    database.extraDao().clear(ids = abstractIds)
    database.publisherDao().clearAbstractRelations(excludeAbstractsIds = abstractIds)
    database.publisherDao().clear(excludeIds = database.publisherDao().getPublisherAbstracts().map { it.publisherId })
    database.tagDao().clearAbstractRelations(excludeAbstractsIds = abstractIds)
    database.tagDao().clear(excludeIds = database.tagDao().getTagsAbstracts().map { it.tagId })
    database.articleDao().clear(ids = articleIds)
    database.abstractDao().clear(ids = abstractIds)
    database.quoteDao().clear()
}
