/*
 * Maps a Quote to its favourite-table row and drops its feedback value.
 */
@file:JvmName("QuoteDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.quote

import it.jalbedex.app.entity.quote.Quote

fun Quote.toDatabaseEntity() =
    QuoteDatabaseEntity(quoteId = id, text = text, author = author)
