/*
 * Flattens domain abstracts and detail previews into partial database update rows, reducing each
 * progress object to scalar columns.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

/**
 * Read and audio keep only their current values, current-progress fields spread into separate
 * columns, and source is stored as its name string; note and like are not written.
 */
internal fun Abstract.toAbstractPartialDatabaseUpdate() = AbstractPartialDatabaseUpdate(
    abstractId = id,
    free = free,
    library = library,
    read = readProgress.current,
    audio = audioProgress.current,
    completed = currentProgress.completed,
    xpXBook = currentProgress.xpXBook,
    everCompleted = currentProgress.everCompleted,
    firstCompleted = currentProgress.firstCompleted,
    value = currentProgress.value,
    source = currentProgress.source.name
)

/**
 * Same flattening as for Abstract, but also carries note and like for the detail-preview columns.
 */
internal fun AbstractDetailPreview.toAbstractDetailPreviewPartialDatabaseUpdate() =
    AbstractDetailPreviewPartialDatabaseUpdate(
        abstractId = id,
        note = note,
        like = like,
        library = library,
        free = free,
        read = readProgress.current,
        audio = audioProgress.current,
        completed = currentProgress.completed,
        xpXBook = currentProgress.xpXBook,
        everCompleted = currentProgress.everCompleted,
        firstCompleted = currentProgress.firstCompleted,
        value = currentProgress.value,
        source = currentProgress.source.name
    )
