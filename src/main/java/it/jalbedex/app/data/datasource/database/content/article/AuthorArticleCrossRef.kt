/*
 * Junction table linking articles to authors many-to-many. The composite primary key forbids
 * duplicate pairs, and separate indices speed lookups from either side.
 */
package it.jalbedex.app.data.datasource.database.content.article

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["articleId", "authorId"],
    indices = [
        Index("articleId"),
        Index("authorId"),
    ],
)
data class AuthorArticleCrossRef(
    val articleId: String,
    val authorId: String,
)
