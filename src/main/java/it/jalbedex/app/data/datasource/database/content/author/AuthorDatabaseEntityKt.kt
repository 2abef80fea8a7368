/*
 * Maps a domain Author to its Room row, with id becoming the authorId primary key.
 */
@file:JvmName("AuthorDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.author

import it.jalbedex.app.entity.author.Author

fun Author.toDatabaseEntity(): AuthorDatabaseEntity = AuthorDatabaseEntity(
    authorId = id,
    name = name,
    description = description,
)
