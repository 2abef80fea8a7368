/*
 * Room row for the author table, keyed by authorId, which becomes id in the domain Author;
 * description may be null.
 */
package it.jalbedex.app.data.datasource.database.content.author

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.author.Author

@Entity(tableName = "author")
data class AuthorDatabaseEntity(
    @PrimaryKey val authorId: String,
    val name: String,
    val description: String?,
) {
    fun toAuthor(): Author = Author(
        id = authorId,
        name = name,
        description = description,
    )
}
