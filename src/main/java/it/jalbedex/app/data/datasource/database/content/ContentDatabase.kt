/*
 * Stores and clears content in one of three Room databases, chosen by ContentLanguage. Public
 * entry points pick the database through get and map domain models to database entities. They then
 * hand off to shared internal helpers. Bulk abstract and article inserts go to concurrent helpers
 * that receive the database and this instance. Single-abstract writes through the shared helper
 * run inside a Room transaction. The companion holds the qualifier names that tell the three
 * injected databases apart, and builds the on-disk path of audio files.
 */
package it.jalbedex.app.data.datasource.database.content

import android.content.Context
import androidx.room.withTransaction
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.abstracts.toAbstractDetailPreviewPartialDatabaseUpdate
import it.jalbedex.app.data.datasource.database.content.abstracts.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.article.ArticleDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.article.authorsArticleCrossRefs
import it.jalbedex.app.data.datasource.database.content.article.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.author.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.toDatabaseEntity
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.abstracts.Extra
import it.jalbedex.app.entity.abstracts.Publisher
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.expert.Expert
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.tag.Tag
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * As a singleton, every injector shares one instance and therefore the same three database
 * handles.
 */
@Singleton
class ContentDatabase @Inject constructor(
    @Named(IT_DATABASE) private val databaseIT: ContentRoomDatabase,
    @Named(ES_DATABASE) internal val databaseES: ContentRoomDatabase,
    @Named(EN_DATABASE) private val databaseEN: ContentRoomDatabase,
) {

    /**
     * The when is used as a value, so it must be exhaustive: adding a ContentLanguage entry will
     * not compile until it is mapped to a database here. The operator form lets callers write
     * contentDatabase[language].
     */
    operator fun get(language: ContentLanguage) = when (language)  {
        ContentLanguage.IT -> databaseIT
        ContentLanguage.ES -> databaseES
        ContentLanguage.EN -> databaseEN
    }

    /**
     * coroutineScope suspends until all work started inside it ends, so a batch run in that scope
     * is finished before this returns, and a failing child cancels its siblings and rethrows here.
     */
    internal suspend fun insertAbstracts(contentLanguage: ContentLanguage, abstracts: List<Abstract>) {
        val database = get(contentLanguage)
        coroutineScope {
            insertAbstractsConcurrently(abstracts, database, this@ContentDatabase)
        }
    }

    /**
     * Preview path. Whether the abstract is new decides if the abstract row is written in full or
     * only patched.
     */
    suspend fun insertAbstract(contentLanguage: ContentLanguage, preview: AbstractDetailPreview) {
        val database = get(contentLanguage)
        val abstractDao = database.abstractDao()
        // A row counts as stored only if it exists and maps to a non-null AbstractDetail. For
        // example, the first preview for id a1 finds nothing, so the full entity is written. A
        // later preview for a1 takes the else branch.
        if (abstractDao.getAbstractDetail(preview.id)?.toAbstractDetail() == null) {
            insertAbstract(
                database = database,
                abstractId = preview.id,
                authors = preview.authors,
                publisher = preview.publisher,
                categories = preview.categories,
                tags = preview.tags,
                chapters = preview.chapters.map { it.toDatabaseEntity(preview.id) },
                extras = preview.extras,
                experts = preview.experts,
                abstractDatabaseEntity = preview.toDatabaseEntity()
            )
        } else {
            // An already stored abstract only gets its preview fields updated
            abstractDao.updateAbstract(preview.toAbstractDetailPreviewPartialDatabaseUpdate())

            // A null entity gives the shared helper no abstract row to write, so only the relation
            // lists pass through it after the partial update above.
            insertAbstract(
                database = database,
                abstractId = preview.id,
                authors = preview.authors,
                publisher = preview.publisher,
                categories = preview.categories,
                tags = preview.tags,
                chapters = preview.chapters.map { it.toDatabaseEntity(preview.id) },
                extras = preview.extras,
                experts = preview.experts,
                abstractDatabaseEntity = null
            )
        }
    }

    /**
     * Detail path. It always passes a full entity, so unlike the preview path it does no lookup
     * first and writes the row whether or not it exists.
     */
    suspend fun insertAbstract(contentLanguage: ContentLanguage, detail: AbstractDetail) {
        val database = get(contentLanguage)
        insertAbstract(
            database = database,
            abstractId = detail.id,
            authors = detail.authors,
            publisher = detail.publisher,
            categories = detail.categories,
            tags = detail.tags,
            chapters = detail.chapters.map { it.toDatabaseEntity(detail.id) },
            extras = detail.extras,
            experts = detail.experts,
            abstractDatabaseEntity = detail.toDatabaseEntity()
        )
    }

    /**
     * This is shared by the preview and detail paths. Chapters arrive already mapped to entities
     * keyed by abstractId. The deletes and inserts run in one transaction, so no read lands between
     * them and finds the abstract without its relations.
     */
    internal suspend fun insertAbstract(
        database: ContentRoomDatabase,
        abstractId: String,
        authors: List<Author>,
        publisher: Publisher?,
        categories: List<Category>,
        tags: List<Tag>,
        chapters: List<ChapterDatabaseEntity>,
        extras: List<Extra>,
        experts: List<Expert>,
        abstractDatabaseEntity: AbstractDatabaseEntity?
    ) = database.withTransaction {
        // The inner scope keeps every child coroutine of insertAbstractRelations inside the
        // transaction block, so they finish before withTransaction commits.
        coroutineScope {
            insertAbstractRelations(
                authors = authors,
                abstractId = abstractId,
                publisher = publisher,
                categories = categories,
                tags = tags,
                extras = extras,
                experts = experts,
                abstractDatabaseEntity = abstractDatabaseEntity,
                database = database,
                chapters = chapters
            )
        }
    }

    /**
     * Same scoping as insertAbstracts: returns only after the work started in the scope ends.
     */
    internal suspend fun insertArticles(contentLanguage: ContentLanguage, articles: List<Article>) {
        val database = get(contentLanguage)
        coroutineScope {
            insertArticlesConcurrently(articles, database, this@ContentDatabase)
        }
    }

    suspend fun insertArticle(contentLanguage: ContentLanguage, article: ArticleDetail) {
        insertArticle(
            database = get(contentLanguage),
            articleId = article.id,
            authors = article.authors,
            chapters = article.chapters,
            articleDatabaseEntity = article.toDatabaseEntity()
        )
    }

    /**
     * Chapters are keyed by articleId here, and author cross refs are built from the same id. All
     * four lists go to the DAO in one call.
     */
    internal suspend fun insertArticle(
        database: ContentRoomDatabase,
        articleId: String,
        authors: List<Author>,
        chapters: List<Chapter>,
        articleDatabaseEntity: ArticleDatabaseEntity
    ) {
        database.articleDao().insertArticle(
            articleEntity = articleDatabaseEntity,
            authors = authors.map { it.toDatabaseEntity() },
            authorsCrossRefs = authors.authorsArticleCrossRefs(articleId),
            chapters = chapters.map { chapter -> chapter.toDatabaseEntity(articleId) }
        )
    }

    suspend fun clearContents() {
        // The three databases are cleared in parallel. awaitAll rethrows the first failure, and
        // the scope then cancels the clears still running.
        coroutineScope {
            awaitAll(
                async { clearContents(databaseIT) },
                async { clearContents(databaseEN) },
                async { clearContents(databaseES) }
            )
        }
    }

    /**
     * The scope makes any child work started by clearAll complete before this per-database clear
     * returns.
     */
    internal suspend fun clearContents(database: ContentRoomDatabase) {
        coroutineScope {
            clearAll(database)
        }
    }

    companion object {
        const val IT_DATABASE = "it"
        const val ES_DATABASE = "es"
        const val EN_DATABASE = "en"

        /**
         * The folder name is chosen by an exhaustive when over the MediaId types. For example,
         * MediaId.Article with id 42 and a language whose code is c gives
         * dataDir/audio/c/articles/42.mp3. Only the path is built; nothing checks that the file
         * exists.
         */
        fun getAudioPath(context: Context, mediaId: it.jalbedex.app.entity.media.MediaId, language: ContentLanguage): String {
            val type = when (mediaId) {
                is MediaId.TheUpdate -> "the_update"
                is MediaId.Abstract -> "abstracts"
                is MediaId.Article -> "articles"
                is MediaId.Book -> "books"
            }
            // Reading dataDir through applicationContext gives the same app directory whichever
            // Context is passed in.
            return "${context.applicationContext.applicationInfo.dataDir}/audio/${language.code}/${type}/${mediaId.id}.mp3"
        }
    }
}
