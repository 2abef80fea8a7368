package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.entity.media.MediaId

internal suspend fun clearAll(database: ContentRoomDatabase) {
    // Ids come from download records; a MediaId that is neither Abstract nor Article is ignored.
    val downloadedMediaIds = database.downloadDao().getDownloads().map { it.toMediaId() }
    val abstractIds = downloadedMediaIds.mapNotNull { if (it is MediaId.Abstract) it.abstractId else null }
    val articleIds = downloadedMediaIds.mapNotNull { if (it is MediaId.Article) it.articleId else null }
    database.authorDao().clearAbstractRelations(abstractIds = abstractIds)
    database.authorDao().clearArticlesRelations(articleIds = articleIds)
    // Relation rows are removed first, so these ids come from the relations still left. The same
    // order holds for categories, experts, publishers and tags. distinct stops an author linked to
    // both an abstract and an article from being passed twice.
    database.authorDao().clear(authorIds = (database.authorDao().getAuthorAbstracts().map { it.authorId } +
            database.authorDao().getAuthorArticles().map { it.authorId }).distinct())
    database.categoryDao().clearAbstractRelations(abstractIds = abstractIds)
    database.categoryDao().clear(categoryIds = database.categoryDao().getCategoryAbstracts().map { it.categoryId })
    database.categoryDao().clearFeedbacks()
    database.chapterDao().clear(abstractIdList = abstractIds + articleIds)
    database.expertDao().clearAbstractRelations(abstractIds = abstractIds)
    database.expertDao().clear(expertIds = database.expertDao().getExpertAbstracts().map { it.expertId })
    database.extraDao().clear(abstractIds = abstractIds)
    database.publisherDao().clearAbstractRelations(abstractIds = abstractIds)
    database.publisherDao().clear(publisherIds = database.publisherDao().getPublisherAbstracts().map { it.publisherId })
    database.tagDao().clearAbstractRelations(abstractIds = abstractIds)
    database.tagDao().clear(tagIds = database.tagDao().getTagsAbstracts().map { it.tagId })
    // Articles and abstracts go last, after the chapters, extras and relation rows keyed by their
    // ids.
    database.articleDao().clear(articleIds = articleIds)
    database.abstractDao().clear(abstractIds = abstractIds)
    database.quoteDao().clear()
}
