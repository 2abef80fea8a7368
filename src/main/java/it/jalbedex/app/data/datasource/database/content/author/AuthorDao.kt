/*
 * Room queries for the author table and its abstract and article link tables. clear keeps only the
 * listed author ids and deletes every other author, while both relation deletes remove the link
 * rows whose ids are listed.
 */
package it.jalbedex.app.data.datasource.database.content.author

import androidx.room.Dao
import androidx.room.Query
import it.jalbedex.app.data.datasource.database.content.abstracts.AuthorAbstractCrossRef
import it.jalbedex.app.data.datasource.database.content.article.AuthorArticleCrossRef

@Dao
interface AuthorDao {
    @Query("DELETE FROM author WHERE (authorId NOT IN (:excludeIds))")
    suspend fun clear(excludeIds: List<String>)

    /**
     * Returns every link row, unfiltered.
     */
    @Query("SELECT * FROM abstract_author")
    suspend fun getAuthorAbstracts(): List<AuthorAbstractCrossRef>

    @Query("SELECT * FROM article_author")
    suspend fun getAuthorArticles(): List<AuthorArticleCrossRef>

    @Query("DELETE FROM abstract_author WHERE (abstractAid IN (:excludeAbstractsIds))")
    suspend fun clearAbstractRelations(excludeAbstractsIds: List<String>)

    @Query("DELETE FROM article_author WHERE (articleId IN (:excludeArticlesIds))")
    suspend fun clearArticlesRelations(excludeArticlesIds: List<String>)
}
