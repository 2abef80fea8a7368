/*
 * Room row for the category table, keyed by id, with light and dark image values, all non-null and
 * copied one to one into the domain Category.
 */
package it.jalbedex.app.data.datasource.database.content.category

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.category.Category

@Entity(tableName = "category")
data class CategoryDatabaseEntity(
    @PrimaryKey val id: String,
    val name: String,
    val image: String,
    val imageDark: String,
) {
    fun toCategory(): Category = Category(
            id = id,
            name = name,
            image = image,
            imageDark = imageDark,
        )
}
