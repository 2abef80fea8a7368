/*
 * Maps a domain Tag to its Room row, copying id and name.
 */
@file:JvmName("TagDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.tag

import it.jalbedex.app.entity.tag.Tag

fun Tag.toDatabaseEntity() =
    TagDatabaseEntity(id = id, name = name)
