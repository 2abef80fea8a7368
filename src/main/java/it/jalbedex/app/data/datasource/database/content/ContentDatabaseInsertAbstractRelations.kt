/*
 * Rewrites the stored relations of one abstract. It first deletes the abstract's existing author,
 * category, expert, publisher and tag links in parallel. It then turns the given authors,
 * publisher, categories, tags, extras and experts into database entities and link rows. Finally it
 * passes all of them, plus the chapters, to a single DAO insert, and whether an abstract row is
 * given decides which insert is used.
 */
package it.jalbedex.app.data.datasource.database.content

import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.abstracts.authorsAbstractCrossRefs
import it.jalbedex.app.data.datasource.database.content.abstracts.categoriesAbstractCrossRefs
import it.jalbedex.app.data.datasource.database.content.abstracts.expertsAbstractCrossRefs
import it.jalbedex.app.data.datasource.database.content.abstracts.publisherAbstractCrossRef
import it.jalbedex.app.data.datasource.database.content.abstracts.tagsAbstractCrossRefs
import it.jalbedex.app.data.datasource.database.content.abstracts.extra.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.author.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.category.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.expert.toDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.tag.toDatabaseEntity
import it.jalbedex.app.entity.abstracts.Extra
import it.jalbedex.app.entity.abstracts.Publisher
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.expert.Expert
import it.jalbedex.app.entity.tag.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Must run inside a coroutine scope because the deletes are started with async in the caller's
 * scope. awaitAll suspends until all five deletes finish, so no insert starts before the old links
 * are gone. If any delete throws, awaitAll rethrows and nothing is inserted.
 */
internal suspend fun CoroutineScope.insertAbstractRelations(
    authors: List<Author>,
    abstractId: String,
    publisher: Publisher?,
    categories: List<Category>,
    tags: List<Tag>,
    extras: List<Extra>,
    experts: List<Expert>,
    abstractDatabaseEntity: AbstractDatabaseEntity?,
    database: ContentRoomDatabase,
    chapters: List<ChapterDatabaseEntity>
) {
    // Remove the existing relations of this abstract before inserting the new ones
    listOf(
        async { database.abstractDao().deleteAuthorsAbstracts(abstractId) },
        async { database.abstractDao().deleteCategoriesAbstracts(abstractId) },
        async { database.abstractDao().deleteExpertsAbstracts(abstractId) },
        async { database.abstractDao().deletePublishersAbstracts(abstractId) },
        async { database.abstractDao().deleteTagsAbstracts(abstractId) },
    ).awaitAll()

    val authorsDatabaseEntities = authors.map { it.toDatabaseEntity() }
    // The author-to-abstract link rows are built from the same author list as the entities above,
    // keyed by abstractId.
    val authorsAbstractDatabaseEntities = authors.authorsAbstractCrossRefs(abstractId)

    // A null publisher gives an empty list. A non-null publisher gives a one-element list holding
    // its entity, so the DAO always receives a list.
    val publisherDatabaseEntities = publisher?.run { listOf(run(Publisher::toDatabaseEntity)) }.orEmpty()
    // The receiver may be null. If publisherAbstractCrossRef returns null, the result is an empty
    // list; otherwise it is that single link row wrapped in a list.
    val publisherAbstractDatabaseEntities = publisher.publisherAbstractCrossRef(abstractId)?.run(::listOf).orEmpty()

    val categoryDatabaseEntities = categories.map { it.toDatabaseEntity() }
    val categoriesAbstractDatabaseEntities = categories.categoriesAbstractCrossRefs(abstractId)

    val tagsDatabaseEntities = tags.map { it.toDatabaseEntity() }
    val tagsAbstractDatabaseEntities = tags.tagsAbstractCrossRefs(abstractId)

    // Extras get no separate link list. The abstractId is passed straight into each extra's entity
    // instead.
    val extraDatabaseEntities = extras.map { it.toDatabaseEntity(abstractId) }

    val expertDatabaseEntities = experts.map { it.toDatabaseEntity() }
    // Mirrors the author, category and tag pattern: expert entities plus their link rows to
    // abstractId.
    val expertDatabaseEntitiesAbstractDatabaseEntities = experts.expertsAbstractCrossRefs(abstractId)

    // The branch decides whether the abstract row itself is written. With null, only the related
    // rows and chapters go to insertCrossRefs. Otherwise insertAbstract also receives the abstract
    // entity as its first argument.
    when (abstractDatabaseEntity) {
        null -> database.abstractDao().insertCrossRefs(
            authorsDatabaseEntities,
            authorsAbstractDatabaseEntities,
            publisherDatabaseEntities,
            publisherAbstractDatabaseEntities,
            tagsDatabaseEntities,
            tagsAbstractDatabaseEntities,
            categoryDatabaseEntities,
            categoriesAbstractDatabaseEntities,
            chapters,
            extraDatabaseEntities,
            expertDatabaseEntities,
            expertDatabaseEntitiesAbstractDatabaseEntities
        )
        else -> database.abstractDao().insertAbstract(
            abstractDatabaseEntity,
            authorsDatabaseEntities,
            authorsAbstractDatabaseEntities,
            publisherDatabaseEntities,
            publisherAbstractDatabaseEntities,
            tagsDatabaseEntities,
            tagsAbstractDatabaseEntities,
            categoryDatabaseEntities,
            categoriesAbstractDatabaseEntities,
            chapters,
            extraDatabaseEntities,
            expertDatabaseEntities,
            expertDatabaseEntitiesAbstractDatabaseEntities
        )
    }
}
