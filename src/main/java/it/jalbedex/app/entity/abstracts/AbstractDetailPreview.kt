/*
 * Holds the preview data for one content item and converts it into the lighter Abstract type or
 * the fuller AbstractDetail type. Both conversions build new objects from this instance's fields
 * and leave it unchanged. applyUpdate returns a modified copy, or this same instance when the
 * update names another id. The companion mock is built from AbstractDetail's mock instead of
 * listing fields here.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioInfo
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
 * readTime is the only var property, so it can change in place after construction. Every other
 * field changes only through copy.
 */
data class AbstractDetailPreview(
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
    val audioInfo: AudioInfo,
    val audio: Audio,
    val pages: Long?,
    val year: String?,
    val isbn: String?,
    val publisher: Publisher?,
    val chapters: List<ChapterInfo>,
    val storeUrl: String?,
    val library: Boolean,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
    var readTime: Long,
    val extras: List<Extra>,
    val like: Feedback,
    val note: String?,
    val experts: List<Expert>,
) {

    /**
     * Passes on only the fifteen fields that Abstract takes. Subtitle, tags, chapters, extras,
     * note, experts and the other detail fields are dropped.
     */
    fun toAbstract(): Abstract = Abstract(
        id = id,
        title = title,
        catchline = catchline,
        authors = authors,
        categories = categories,
        free = free,
        library = library,
        like = like,
        coverUrl = coverUrl,
        thumbs = thumbs,
        currentProgress = currentProgress,
        readProgress = readProgress,
        audioProgress = audioProgress,
        publishState = publishState,
        audio = audio,
    )

    /**
     * Copies most fields, but not all as stored: chapters become an empty list, readProgress is
     * reset to ReadProgress(0, 0), and audio keeps only its seconds, with its other two arguments
     * null. Thumbs, audioProgress and currentProgress are rebuilt as new instances holding the
     * same values.
     */
    fun toAbstractDetail(): AbstractDetail = AbstractDetail(
        id = id,
        categories = categories,
        free = free,
        publishedAt = publishedAt,
        publishState = publishState,
        authors = authors,
        tags = tags,
        title = title,
        subtitle = subtitle,
        catchline = catchline,
        coverUrl = coverUrl,
        thumbs = thumbs.let { Thumbs(it.smallThumb, it.listThumb, it.largeThumb, it.carouselThumb, it.detailThumb) },
        summary = summary,
        purpose = purpose,
        audio = audio.let { Audio(it.seconds, null, null) },
        pages = pages,
        year = year,
        isbn = isbn,
        publisher = publisher,
        chapters = emptyList(),
        storeUrl = storeUrl,
        library = library,
        readProgress = ReadProgress(0, 0),
        audioProgress = audioProgress.let { AudioProgress(it.current, it.total) },
        currentProgress = currentProgress.let {
            // Each of the six named progress properties is copied unchanged from the stored
            // currentProgress.
            CurrentProgress(
                completed = it.completed,
                everCompleted = it.everCompleted,
                firstCompleted = it.firstCompleted,
                value = it.value,
                source = it.source,
                xpXBook = it.xpXBook,
            )
        },
        readTime = readTime,
        extras = extras,
        like = like,
        note = note,
        experts = experts,
    )


    companion object {
        fun mock(): AbstractDetailPreview = AbstractDetail.mock().toAbstractDetailPreview()
    }

    /**
     * Replaces library and the three progress values only when the update's abstractId equals this
     * id. For example, an update for "b" applied to preview "a" returns that preview unchanged, so
     * applying one update across a list changes only the matching item.
     */
    fun applyUpdate(update: AbstractUpdate): AbstractDetailPreview {
        return if (update.abstractId == id) {
            copy(
                library = update.library,
                readProgress = update.readProgress,
                audioProgress = update.audioProgress,
                currentProgress = update.currentProgress,
            )
        } else {
            this
        }
    }

}
