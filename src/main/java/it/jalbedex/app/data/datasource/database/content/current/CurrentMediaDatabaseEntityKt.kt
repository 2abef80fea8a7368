/*
 * Serializes a MediaId into the key that toMediaId parses, as the type prefix, an underscore and
 * the ids.
 */
@file:JvmName("CurrentMediaDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.current

import it.jalbedex.app.entity.media.MediaId

fun MediaId.toCurrentMediaDatabaseEntity(): CurrentMediaDatabaseEntity {
    // id is always 0, so with the DAO's REPLACE insert each new current media overwrites the
    // previous one; Book("x","y") becomes "book_x_y".
    return CurrentMediaDatabaseEntity(
        id = 0,
        mediaId =  when (this) {
            is MediaId.Abstract -> CurrentMediaDatabaseEntity.ABSTRACT + "_" + abstractId
            is MediaId.Article -> CurrentMediaDatabaseEntity.ARTICLE + "_" + articleId
            is MediaId.TheUpdate -> CurrentMediaDatabaseEntity.THE_UPDATE + "_" + newsId
            is MediaId.Book -> CurrentMediaDatabaseEntity.BOOK + "_" + abstractId + "_" + bookId
        }
    )
}
