/*
 * Builds chapter rows under a parent id; both mappers derive the primary key the same way, so the
 * full and info-only forms of one chapter number share a key.
 */
@file:JvmName("ChapterDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.chapter

import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.chapter.ChapterInfo

/**
 * The id joins parent and number, e.g. parent "a1" with number 3 gives "a1_3".
 */
fun Chapter.toDatabaseEntity(abstractId: String) : ChapterDatabaseEntity {
    return ChapterDatabaseEntity(
        id = abstractId + "_" + this.number,
        parentId = abstractId,
        number = this.number,
        title = this.title,
        body = this.body,
    )
}

/**
 * The body is stored as null, which toChapter later reads as an info-only row.
 */
fun ChapterInfo.toDatabaseEntity(abstractId: String) : ChapterDatabaseEntity {
    return ChapterDatabaseEntity(
        id = abstractId + "_" + this.number,
        parentId = abstractId,
        number = this.number,
        title = this.title,
        body = null,
    )
}
