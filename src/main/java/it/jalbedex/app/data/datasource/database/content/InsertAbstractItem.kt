/*
 * Chooses between a partial update and a full insert for one abstract, depending on whether a
 * detail can be built for its id; the insert goes through ContentDatabase.insertAbstract with this
 * Room database passed in.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.data.datasource.database.content.abstracts.toAbstractPartialDatabaseUpdate
import it.jalbedex.app.data.datasource.database.content.abstracts.toDatabaseEntity
import it.jalbedex.app.entity.abstracts.Abstract

// Updates an abstract that already has a stored detail, otherwise inserts it with empty relations.
internal suspend fun ContentRoomDatabase.insertAbstractItem(
    item: Abstract,
    contentDatabase: ContentDatabase
) {
    val abstractDao = abstractDao()
    val relations = abstractDao.getAbstractDetail(item.id)

    // A missing stored row gives a null detail here, which sends the item to the insert branch.
    val detail = relations?.toAbstractDetail()

    if(detail != null) {
        val update = item.toAbstractPartialDatabaseUpdate()

        abstractDao().updateAbstract(
            update
        )
    } else {
        // Apart from id, authors, categories and the entity, every relation argument is null or an
        // empty list.
        contentDatabase.insertAbstract(
            this,
            item.id,
            item.authors,
            null,
            item.categories,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            item.toDatabaseEntity()
        )
    }
}
