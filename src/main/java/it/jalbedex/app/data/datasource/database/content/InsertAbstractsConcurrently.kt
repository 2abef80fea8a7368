/*
 * Runs insertAbstractItem for each abstract as its own async child inside coroutineScope, so the
 * call returns only after all items finish, and a failure cancels the rest.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.entity.abstracts.Abstract
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun insertAbstractsConcurrently(
    abstracts: List<Abstract>,
    database: ContentRoomDatabase,
    contentDatabase: ContentDatabase,
) = coroutineScope {
    // An empty list starts no children and returns an empty result.
    abstracts.map {
        async {
            database.insertAbstractItem(
                item = it,
                contentDatabase = contentDatabase
            )
        }
    }.awaitAll()
}
