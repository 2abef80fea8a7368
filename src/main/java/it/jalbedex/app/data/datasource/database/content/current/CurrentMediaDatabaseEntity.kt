/*
 * Stores the current media as one string key made of a type prefix and ids, and parses that key
 * back into a MediaId by its prefix.
 */
package it.jalbedex.app.data.datasource.database.content.current

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.media.MediaId

@Entity(
    tableName = "currentmedia",
)
data class CurrentMediaDatabaseEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo("media_id") val mediaId: String,
) {

    /**
     * Each branch strips its prefix and the underscore; for "book_x_y" the rest splits into
     * ["x","y"], giving abstract id x and book id y. An unknown prefix makes the !! throw, and a
     * book key without a second part throws on split[1].
     */
    fun toMediaId(): MediaId {
        return when {
            mediaId.startsWith(ABSTRACT) -> MediaId.Abstract(mediaId.substringAfter("abstract_"))
            mediaId.startsWith(ARTICLE) -> MediaId.Article(mediaId.substringAfter("article_"))
            mediaId.startsWith(THE_UPDATE) -> MediaId.TheUpdate(mediaId.substringAfter("the_update_"))
            mediaId.startsWith(BOOK) -> {
                mediaId.substringAfter("book_").split("_").let { split ->
                    MediaId.Book(split[0], split[1])
                }
            }
            else -> null
        }!!
    }

    companion object {
        const val ABSTRACT = "abstract"
        const val ARTICLE = "article"
        const val THE_UPDATE = "the_update"
        const val BOOK = "book"
    }
}
