/*
 * Declares the storage operations for abstracts and their related rows. insertAbstract takes an
 * abstract together with its authors, publishers, tags, categories, chapters, extras and experts,
 * plus the cross-reference rows that link each of them to the abstract. Changes to existing
 * abstracts go through separate update types, one for each kind of change. Reads return
 * AbstractWithRelations, and getAbstractsUpdates is the one read that is observed as a Flow.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.category.CategoryDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.tag.TagDatabaseEntity

import kotlinx.coroutines.flow.Flow

interface AbstractDao {

    /**
     * Each related entity list is paired with its own cross-reference list, except chapters and
     * extras, which have none.
     */
    suspend fun insertAbstract(
        abstractEntity: AbstractDatabaseEntity,
        authors: List<AuthorDatabaseEntity>,
        authorsCrossRefs: List<AuthorAbstractCrossRef>,
        publisher: List<PublisherDatabaseEntity>,
        publishersCrossRefs: List<PublisherAbstractCrossRef>,
        tags: List<TagDatabaseEntity>,
        tagsCrossRefs: List<TagAbstractCrossRef>,
        categories: List<CategoryDatabaseEntity>,
        categoriesCrossRefs: List<CategoryAbstractCrossRef>,
        chapters: List<ChapterDatabaseEntity>,
        extras: List<ExtraDatabaseEntity>,
        experts: List<ExpertDatabaseEntity>,
        expertsCrossRefs: List<ExpertAbstractCrossRef>
    )

    /**
     * Takes the same relation and cross-reference lists as insertAbstract, but no
     * AbstractDatabaseEntity.
     */
    suspend fun insertCrossRefs(
        authors: List<AuthorDatabaseEntity>,
        authorsCrossRefs: List<AuthorAbstractCrossRef>,
        publisher: List<PublisherDatabaseEntity>,
        publishersCrossRefs: List<PublisherAbstractCrossRef>,
        tags: List<TagDatabaseEntity>,
        tagsCrossRefs: List<TagAbstractCrossRef>,
        categories: List<CategoryDatabaseEntity>,
        categoriesCrossRefs: List<CategoryAbstractCrossRef>,
        chapters: List<ChapterDatabaseEntity>,
        extras: List<ExtraDatabaseEntity>,
        experts: List<ExpertDatabaseEntity>,
        expertsCrossRefs: List<ExpertAbstractCrossRef>
    )

    /**
     * Each of these five deletes takes a single String id and is named after one relation of an
     * abstract.
     */
    suspend fun deleteAuthorsAbstracts(id: String)

    suspend fun deletePublishersAbstracts(id: String)

    suspend fun deleteCategoriesAbstracts(id: String)

    suspend fun deleteTagsAbstracts(id: String)

    suspend fun deleteExpertsAbstracts(id: String)

    suspend fun insertAbstracts(abstracts: Array<AbstractDatabaseEntity>)

    /**
     * Overloaded on the update type, so the argument type picks which partial update runs; the
     * vararg lets one call carry several updates.
     */
    suspend fun updateAbstract(vararg update: AbstractPartialDatabaseUpdate)

    suspend fun updateAbstract(vararg update: AbstractDetailPreviewPartialDatabaseUpdate)

    suspend fun updateReadProgress(readProgressUpdate: AbstractReadProgressDatabaseUpdate)

    suspend fun updateAudioProgress(audioProgressUpdate: AbstractAudioProgressDatabaseUpdate)

    suspend fun updateLibrary(vararg libraryDatabaseUpdate: AbstractLibraryDatabaseUpdate)

    suspend fun updateLike(likeUpdate: AbstractLikeDatabaseUpdate)

    suspend fun updateNote(noteUpdate: AbstractNoteDatabaseUpdate)

    /**
     * The nullable result allows for an id that matches no abstract.
     */
    suspend fun getAbstractDetail(id: String): AbstractWithRelations?

    suspend fun getLibraryAbstracts(): List<AbstractWithRelations>

    suspend fun getAbstractsDetails(ids: List<String>): List<AbstractWithRelations>

    suspend fun getAbstracts(ids: List<String>): List<AbstractWithRelations>

    /**
     * Not suspend, because it returns the Flow at once; values arrive only while the Flow is
     * collected.
     */
    fun getAbstractsUpdates(): Flow<List<AbstractDatabaseUpdate>>

    /**
     * Takes a list of ids, whereas deleteAbstract below takes a single id.
     */
    suspend fun clear(ids: List<String>)

    suspend fun deleteAbstract(id: String)
}
