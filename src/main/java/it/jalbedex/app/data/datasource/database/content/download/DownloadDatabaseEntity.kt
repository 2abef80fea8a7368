/*
 * Marks media as downloaded by keeping one string key per item in the downloaded table, and turns
 * that key back into a MediaId by its prefix.
 */
package it.jalbedex.app.data.datasource.database.content.download

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.media.MediaId

@Entity(tableName = "downloaded")
data class DownloadDatabaseEntity(
    @PrimaryKey val id: String,
) {
    /**
     * Only abstract, article and update keys are parsed; any other prefix, book included, reaches
     * null and the !! throws a NullPointerException.
     */
    fun toMediaId(): MediaId {
        return when {
            id.startsWith(ABSTRACT) -> MediaId.Abstract(id.substringAfter("abstract_"))
            id.startsWith(ARTICLE) -> MediaId.Article(id.substringAfter("article_"))
            id.startsWith(THE_UPDATE) -> MediaId.TheUpdate(id.substringAfter("the_update_"))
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
