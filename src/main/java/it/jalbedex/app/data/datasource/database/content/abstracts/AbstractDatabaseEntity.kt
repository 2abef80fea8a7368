/*
 * Holds one abstract's metadata, user state and progress as a single flat record, filled by the
 * toDatabaseEntity extensions from AbstractDetail, AbstractDetailPreview or Abstract, with thumbs,
 * audio and progress kept as embedded entities.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.data.datasource.database.content.ThumbsEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.audio.AudioDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.feedback.Feedback

/**
 * As a data class, equals, hashCode and copy use all 23 properties, so two records with the same
 * abstractId but different progress or note are unequal. readProgress, audioProgress and
 * currentProgress are non-null, so every source must supply all three, while the nullable fields
 * may be left empty by a source that lacks them.
 */
data class AbstractDatabaseEntity(

    val abstractId: String,

    val free: Boolean,

    val publishedAt: String?,

    val publishState: EPublishState,

    val title: String,

    val subtitle: String?,

    val catchline: String?,

    val coverUrl: String?,

    val thumbs: ThumbsEmbeddedEntity?,

    val summary: String?,

    val purpose: String?,

    val audio: AudioDatabaseEmbeddedEntity?,

    val pages: Long?,

    val year: String?,

    val isbn: String?,

    val storeUrl: String?,

    val library: Boolean,

    val readProgress: ReadProgressDatabaseEmbeddedEntity,

    val audioProgress: AudioProgressDatabaseEmbeddedEntity,

    val currentProgress: CurrentProgressDatabaseEmbeddedEntity,

    val readTime: Long?,

    val like: Feedback?,

    val note: String?
)
