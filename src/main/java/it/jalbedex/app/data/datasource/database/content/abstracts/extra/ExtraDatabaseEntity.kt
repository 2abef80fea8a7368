/*
 * Room row for one Extra. It is stored under the id of its parent abstract in parentId, with the
 * enum type kept as text.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts.extra

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import it.jalbedex.app.data.datasource.database.content.abstracts.DatabaseTables
import it.jalbedex.app.entity.abstracts.EExtraType
import it.jalbedex.app.entity.abstracts.Extra

/**
 * The index on parentId speeds up finding the extras of one abstract.
 */
@Entity(tableName = DatabaseTables.EXTRA, indices = [Index(value = ["parentId"])])
data class ExtraDatabaseEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    val parentId: String,
    val type: String,
    val checkoutUrl: String?,
    val qty: Int?,
    val detailsValue: String?
) {
    /**
     * Rebuilds the domain Extra and drops parentId. EExtraType.valueOf throws
     * IllegalArgumentException if the stored text is not an exact constant name, so the type
     * column must hold values written by toDatabaseEntity.
     */
    fun toExtra(): Extra {
        return Extra(
            id = id,
            type = EExtraType.valueOf(type),
            checkoutUrl = checkoutUrl,
            qty = qty,
            detailsValue = detailsValue
        )
    }
}
