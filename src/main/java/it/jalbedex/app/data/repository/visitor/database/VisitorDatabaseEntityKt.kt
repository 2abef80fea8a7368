/*
 * Converts a domain Visitor into its database row, carrying over only the id.
 */
@file:JvmName("VisitorDatabaseEntityKt")

package it.jalbedex.app.data.repository.visitor.database

import it.jalbedex.app.entity.visitor.Visitor

fun Visitor.toDatabaseEntity() = VisitorDatabaseEntity(
    id = id
)
