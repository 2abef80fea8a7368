/*
 * Maps a stored publisher row to the domain Publisher and back, copying id and the nullable name;
 * id is a caller-supplied primary key that is never generated.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts.publisher

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.abstracts.Publisher

@Entity(tableName = "publisher_table")
data class PublisherDatabaseEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val name: String?,
) {
    fun toPublisher(): Publisher = Publisher(
        id = id,
        name = name,
    )
}

fun Publisher.toDatabaseEntity(): PublisherDatabaseEntity = PublisherDatabaseEntity(
    id = id,
    name = name,
)
