/*
 * Room access to article_table: reads articles with their relations, watches the image columns,
 * inserts an article with its authors, links and chapters, prunes rows outside a keep list and
 * applies partial updates keyed by articleId.
 */
package it.jalbedex.app.data.datasource.database.content.article

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleDao {

    /**
     * Returns null when no row has this id; the transaction keeps the article row and its relation
     * loads consistent with each other.
     */
    @Transaction
    @Query("SELECT * FROM article_table WHERE articleId = :id")
    suspend fun getArticle(id: String): ArticleWithRelations?

    @Transaction
    @Query("SELECT * FROM article_table WHERE articleId IN (:ids)")
    suspend fun getArticles(ids: List<String>): List<ArticleWithRelations>

    /**
     * The Flow emits a fresh list whenever article_table changes, and only these three columns are
     * read into each item.
     */
    @Query("SELECT articleId, imagePodcast, coverUrl FROM article_table")
    fun getArticlesUpdates(): Flow<List<ArticleDatabaseUpdate>>

    /**
     * Room stores a Boolean as 0 or 1, hence the comparison with 1.
     */
    @Transaction
    @Query("SELECT * FROM article_table WHERE library = 1")
    suspend fun getLibraryArticles(): List<ArticleWithRelations>

    /**
     * All four lists are written in one transaction; REPLACE removes any existing row with the
     * same key before the new one goes in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticle(
        articleEntity: ArticleDatabaseEntity,
        authors: List<AuthorDatabaseEntity>,
        authorsCrossRefs: List<AuthorArticleCrossRef>,
        chapters: List<ChapterDatabaseEntity>,
    )

    /**
     * Deletes every article whose id is not listed; an empty list clears the whole table.
     */
    @Query("DELETE FROM article_table WHERE articleId NOT IN (:ids)")
    suspend fun clear(ids: List<String>)

    /**
     * Each update writes only the columns its class declares, matched by articleId; an id with no
     * row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE, entity = ArticleDatabaseEntity::class)
    suspend fun updateLibrary(libraryDatabaseUpdate: ArticleLibraryDatabaseUpdate)

    @Update(onConflict = OnConflictStrategy.REPLACE, entity = ArticleDatabaseEntity::class)
    suspend fun updateReadProgress(readProgressUpdate: ArticleReadProgressDatabaseUpdate)

    @Update(onConflict = OnConflictStrategy.REPLACE, entity = ArticleDatabaseEntity::class)
    suspend fun updateAudioProgress(audioProgressUpdate: ArticleAudioProgressDatabaseUpdate)

    @Update(onConflict = OnConflictStrategy.REPLACE, entity = ArticleDatabaseEntity::class)
    suspend fun updateFeedback(likeUpdate: ArticleFeedbackDatabaseUpdate)

    @Update(onConflict = OnConflictStrategy.REPLACE, entity = ArticleDatabaseEntity::class)
    suspend fun updateArticle(update: Array<ArticlePartialDatabaseUpdate>)
}
