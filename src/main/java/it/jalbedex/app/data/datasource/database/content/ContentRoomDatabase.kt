/*
 * Room database for content, written as an abstract class whose abstract DAO getters the generated
 * implementation provides. Callers take one database instance and reach each table group through
 * its DAO, and the schema those DAOs query is the one the ContentDatabaseMigrations steps build.
 */
package it.jalbedex.app.data.datasource.database.content

import androidx.room.RoomDatabase
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractDao
import it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDao
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDao
import it.jalbedex.app.data.datasource.database.content.article.ArticleDao
import it.jalbedex.app.data.datasource.database.content.author.AuthorDao
import it.jalbedex.app.data.datasource.database.content.category.CategoryDao
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDao
import it.jalbedex.app.data.datasource.database.content.current.CurrentMediaDao
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDao
import it.jalbedex.app.data.datasource.database.content.quote.QuoteDao
import it.jalbedex.app.data.datasource.database.content.tag.TagDao
import it.jalbedex.app.data.repository.abstracts.progress.database.AbstractProgressRequestDao
import it.jalbedex.app.data.repository.download.DownloadDao
import it.jalbedex.app.data.repository.shorts.database.ShortDao

/**
 * Each function returns the DAO for one group of tables, and Room writes the bodies, so a DAO is
 * only usable after the database has been opened and migrated to the current version.
 */
abstract class ContentRoomDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
    abstract fun currentMediaDao(): CurrentMediaDao
    abstract fun articleDao(): ArticleDao
    abstract fun extraDao(): ExtraDao
    abstract fun quoteDao(): QuoteDao
    abstract fun abstractDao(): AbstractDao
    abstract fun chapterDao(): ChapterDao
    abstract fun abstractProgressRequestDao(): AbstractProgressRequestDao
    abstract fun authorDao(): AuthorDao
    abstract fun publisherDao(): PublisherDao
    abstract fun categoryDao(): CategoryDao
    abstract fun tagDao(): TagDao
    abstract fun shortDao(): ShortDao
    abstract fun expertDao(): ExpertDao
}
