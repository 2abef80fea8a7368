/*
 * Maps a domain Extra to its Room row, attaching it to a given abstract.
 */
@file:JvmName("ExtraDatabaseEntityKt")

package it.jalbedex.app.data.datasource.database.content.abstracts.extra

import it.jalbedex.app.entity.abstracts.Extra

/**
 * Stores type.name so that toExtra's valueOf reads it back. The abstractId becomes parentId.
 */
fun Extra.toDatabaseEntity(abstractId: String): ExtraDatabaseEntity {
    return ExtraDatabaseEntity(
        id = id,
        parentId = abstractId,
        type = type.name,
        checkoutUrl = checkoutUrl,
        qty = qty,
        detailsValue = detailsValue
    )
}
