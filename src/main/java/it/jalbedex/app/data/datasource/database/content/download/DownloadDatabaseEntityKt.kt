/*
 * Builds the downloaded-table key as the type prefix, an underscore and the id, so an Article "42"
 * becomes "article_42", the form DownloadDatabaseEntity.toMediaId parses.
 */
@file:JvmName("DownloadDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.download

import it.jalbedex.app.entity.media.MediaId

fun MediaId.toDownloadedDatabaseEntity(): DownloadDatabaseEntity {
    return DownloadDatabaseEntity(
        id =  when (this) {
            is MediaId.Abstract -> DownloadDatabaseEntity.ABSTRACT + "_" + abstractId
            is MediaId.Article -> DownloadDatabaseEntity.ARTICLE + "_" + articleId
            is MediaId.TheUpdate -> DownloadDatabaseEntity.THE_UPDATE + "_" + newsId
            is MediaId.Book -> TODO()
        }
    )
}
