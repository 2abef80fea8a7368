/*
 * Maps a domain Category to its Room row, copying id, name and both image fields.
 */
@file:JvmName("CategoryDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.category

import it.jalbedex.app.entity.category.Category

fun Category.toDatabaseEntity(): CategoryDatabaseEntity =
    CategoryDatabaseEntity(
        id = id,
        name = name,
        image = image,
        imageDark = imageDark,
    )
