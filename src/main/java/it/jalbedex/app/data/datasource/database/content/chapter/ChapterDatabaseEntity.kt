/*
 * Room row for one chapter that holds either the full chapter or only its number and title, and
 * turns back into the domain Chapter or ChapterInfo.
 */
package it.jalbedex.app.data.datasource.database.content.chapter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.chapter.ChapterInfo

/**
 * parent_id is indexed so that queries filtering on it can use the index instead of scanning every
 * chapter.
 */
@Entity(tableName = "chapter",
    indices = [Index(value = ["parent_id"])],
)
data class ChapterDatabaseEntity(
    @PrimaryKey val id : String,
    @ColumnInfo(name = "parent_id") val parentId : String,
    @ColumnInfo(name = "number") val number: Int,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "body") val body: String?, // null when only the chapter info is stored
) {
    /**
     * Info-only rows have a null body and give null here; any row with a body yields a Chapter
     * copying number, title and body.
     */
    fun toChapter() : Chapter? {
        return body?.let {
            Chapter(
                number = number,
                title = title,
                body = it,
            )
        }
    }

    /**
     * Works on every row, with or without a body, since it keeps only number and title.
     */
    fun toChapterInfo() : ChapterInfo {
        return ChapterInfo(
            number = number,
            title = title,
        )
    }
}
