/*
 * Converts the three domain abstract types into AbstractDatabaseEntity by copying fields one to
 * one, renaming id to abstractId. Thumbs, audio and the three progress values go through
 * overloaded toDatabaseEmbeddedEntity extensions, which Kotlin picks by receiver type. The JvmName
 * annotation fixes the class name Java callers use for these top-level functions.
 */
@file:JvmName("AbstractDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.data.datasource.database.content.audio.toDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.toDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.toDatabaseEmbeddedEntity
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

/**
 * Copies every field across with no defaults, so the record carries everything the detail holds.
 */
internal fun AbstractDetail.toDatabaseEntity() = AbstractDatabaseEntity(
    abstractId = id,
    free = free,
    publishedAt = publishedAt,
    publishState = publishState,
    title = title,
    subtitle = subtitle,
    catchline = catchline,
    coverUrl = coverUrl,
    thumbs = thumbs.toDatabaseEmbeddedEntity(),
    summary = summary,
    purpose = purpose,
    audio = audio.toDatabaseEmbeddedEntity(),
    pages = pages,
    year = year,
    isbn = isbn,
    storeUrl = storeUrl,
    library = library,
    readProgress = readProgress.toDatabaseEmbeddedEntity(),
    audioProgress = audioProgress.toDatabaseEmbeddedEntity(),
    currentProgress = currentProgress.toDatabaseEmbeddedEntity(),
    readTime = readTime,
    like = like,
    note = note
)

/**
 * Performs the same full copy as the AbstractDetail mapping. Both name all 23 arguments, so adding
 * a column means updating both.
 */
internal fun AbstractDetailPreview.toDatabaseEntity() = AbstractDatabaseEntity(
    abstractId = id,
    free = free,
    publishedAt = publishedAt,
    publishState = publishState,
    title = title,
    subtitle = subtitle,
    catchline = catchline,
    coverUrl = coverUrl,
    thumbs = thumbs.toDatabaseEmbeddedEntity(),
    summary = summary,
    purpose = purpose,
    audio = audio.toDatabaseEmbeddedEntity(),
    pages = pages,
    year = year,
    isbn = isbn,
    storeUrl = storeUrl,
    library = library,
    readProgress = readProgress.toDatabaseEmbeddedEntity(),
    audioProgress = audioProgress.toDatabaseEmbeddedEntity(),
    currentProgress = currentProgress.toDatabaseEmbeddedEntity(),
    readTime = readTime,
    like = like,
    note = note
)

/**
 * Abstract lacks the detail-only data, so all eleven fields publishedAt, subtitle, summary,
 * purpose, pages, year, isbn, storeUrl, readTime, like and note are set to null. A record built
 * here carries none of them, even when a detail with the same abstractId exists. The library flag
 * and the progress values are still taken from the Abstract.
 */
internal fun Abstract.toDatabaseEntity() = AbstractDatabaseEntity(
    abstractId = id,
    free = free,
    publishedAt = null,
    publishState = publishState,
    title = title,
    subtitle = null,
    catchline = catchline,
    coverUrl = coverUrl,
    thumbs = thumbs.toDatabaseEmbeddedEntity(),
    summary = null,
    purpose = null,
    audio = audio.toDatabaseEmbeddedEntity(),
    pages = null,
    year = null,
    isbn = null,
    storeUrl = null,
    library = library,
    readProgress = readProgress.toDatabaseEmbeddedEntity(),
    audioProgress = audioProgress.toDatabaseEmbeddedEntity(),
    currentProgress = currentProgress.toDatabaseEmbeddedEntity(),
    readTime = null,
    like = null,
    note = null
)
