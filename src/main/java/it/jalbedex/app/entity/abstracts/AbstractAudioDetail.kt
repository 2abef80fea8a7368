/*
 * Holds the full detail of one audio content item as a single value: catalogue metadata (title,
 * authors, categories, tags, publisher), the audio with its chapters, and per-user state such as
 * the favourite flag, like feedback, note and separate read, audio and current progress.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.chapter.ChapterInfo
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.expert.Expert
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import it.jalbedex.app.entity.tag.Tag

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including readTime,
 * the only var, so reassigning readTime changes the hash of an instance already stored as a
 * hash-set element or map key.
 */
data class AbstractAudioDetail(
        val id: String,
        val categories: List<Category>,
        val free: Boolean,
        val publishedAt: String?,
        val publishState: EPublishState,
        val authors: List<Author>,
        val tags: List<Tag>,
        val title: String,
        val subtitle: String?,
        val catchline: String?,
        val coverUrl: String?,
        val thumbs: Thumbs,
        val summary: String?,
        val purpose: String?,
        val audio: Audio,
        val pages: Long?,
        val year: String?,
        val isbn: String?,
        val publisher: Publisher?,
        val chapters: List<ChapterInfo>,
        val storeUrl: String?,
        val favourite: Boolean,
        val readProgress: ReadProgress,
        val audioProgress: AudioProgress,
        val currentProgress: CurrentProgress,
        var readTime: Long,
        val extras: List<Extra>,
        val like: Feedback,
        val note: String?,
        val experts: List<Expert>
)
