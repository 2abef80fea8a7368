/*
 * Holds the full serializable record for one abstract and derives smaller or updated forms from
 * it. The detail is the source of truth: toAbstractDetailPreview and toAbstract copy field values
 * into the preview and list types, and applyUpdate merges per-user library and progress state from
 * an AbstractUpdate, but only when the ids match. The only mutable state is the two var
 * properties, audio and readTime, which callers may reassign in place; each conversion reads their
 * values at call time. A companion factory builds a fully populated sample instance.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioInfo
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.chapter.ChapterInfo
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.expert.Expert
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import it.jalbedex.app.entity.tag.Tag

import kotlinx.serialization.Serializable

/**
 * Serialized through kotlinx.serialization, which uses the property names as keys. No property
 * declares a default value, so decoding with default settings expects every key to be present,
 * including the nullable ones. Because audio and readTime are var, reassigning them changes this
 * instance, while copies made earlier keep their old values.
 */
@Serializable
data class AbstractDetail(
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
    var audio: Audio,
    val pages: Long?,
    val year: String?,
    val isbn: String?,
    val publisher: Publisher?,
    val chapters: List<Chapter>,
    val storeUrl: String?,
    val library: Boolean,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
    var readTime: Long,
    val extras: List<Extra>,
    val like: Feedback,
    val note: String?,
    val experts: List<Expert>
) {
    /**
     * Builds the preview by passing almost every property through unchanged, so list fields such
     * as authors and tags refer to the same list objects and are not copied. Two fields are
     * changed. Chapters are reduced to ChapterInfo entries that keep only each chapter's number
     * and title, in the same order, so two chapters become two entries and an empty list stays
     * empty. A separate audioInfo is built from audio.seconds, while the full audio object is also
     * passed along.
     */
    fun toAbstractDetailPreview() : AbstractDetailPreview { return AbstractDetailPreview(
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
        thumbs = thumbs,
        summary = summary,
        purpose = purpose,
        audioInfo = AudioInfo(audio.seconds),
        audio = audio,
        pages = pages,
        year = year,
        isbn = isbn,
        publisher = publisher,
        chapters = chapters.map { ChapterInfo(it.number, it.title) },
        storeUrl = storeUrl,
        library = library,
        readProgress = readProgress,
        audioProgress = audioProgress,
        currentProgress = currentProgress,
        readTime = readTime,
        extras = extras,
        like = like,
        note = note,
        experts = experts
    )}

    /**
     * Projects to the lighter Abstract by keeping fifteen properties: identity, title, catchline,
     * authors, categories, access flags, feedback, cover and thumbs, the three progress values,
     * the publish state and audio. Subtitle, summary, chapters, extras, experts, note and the
     * publication metadata are not carried over.
     */
    fun toAbstract() : Abstract { return Abstract(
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
        audio = audio
    )}

    // Concatenate on AbstractDetail all data inside AbstractUpdate for the specific abstract
    fun applyUpdate(update: AbstractUpdate) : AbstractDetail = if(update.abstractId == id) {
        // The copy replaces exactly four properties (library and the three progress values) and
        // keeps all others from this instance. For example, calling mock().applyUpdate with an
        // update whose abstractId is "id" returns a new instance that carries the update's library
        // flag. The same call with any other abstractId returns this exact instance, unchanged and
        // not copied, so callers can apply one update across a whole list of details.
        copy(
            library = update.library,
            readProgress = update.readProgress,
            audioProgress = update.audioProgress,
            currentProgress = update.currentProgress
        )} else { this }

    companion object {
        /**
         * Each call builds a new instance. Where a list is filled, it uses the other types' own
         * mock factories, with two entries for categories, authors, tags and chapters, and one
         * entry each for experts and extras. The id is the literal "id", which an AbstractUpdate
         * must carry for applyUpdate to merge into this sample. The publish state is PUBLISHED,
         * library is true and readTime is 1000.
         */
        fun mock() : AbstractDetail {
            return AbstractDetail(
                id = "id",
                categories = listOf(Category.mock(), Category.mock()),
                free = false,
                publishedAt = null,
                publishState = EPublishState.PUBLISHED,
                authors =  listOf(Author.mock(), Author.mock()),
                tags = listOf(Tag.mock(), Tag.mock()),
                title = "Title Title Title",
                subtitle = "Subtitle Subtitle Subtitle",
                catchline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur " +
                        "risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, " +
                        "nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt " +
                        "ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim " +
                        "quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus " +
                        "non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                coverUrl = "cover_url",
                thumbs = Thumbs.mock(),
                summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur " +
                        "risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, " +
                        "nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt " +
                        "ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim " +
                        "quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus " +
                        "non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                purpose = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur " +
                        "risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, " +
                        "nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt " +
                        "ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim " +
                        "quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus " +
                        "non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                audio = Audio.mock(),
                pages = 20,
                year = "2021",
                isbn = "isbn",
                publisher = Publisher.mock(),
                chapters = listOf(Chapter.mock(), Chapter.mock()),
                storeUrl = "store_url",
                library = true,
                readProgress = ReadProgress.mock(),
                audioProgress = AudioProgress.mock(),
                currentProgress = CurrentProgress.mock(),
                readTime = 1000,
                extras = listOf(Extra(
                    id = "",
                    type = EExtraType.FULL_AUDIO_BOOK,
                    checkoutUrl = "www.google.com",
                    qty = 2,
                    null
                )),
                like = Feedback.Like,
                note = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur " +
                        "risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, " +
                        "nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt " +
                        "ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim " +
                        "quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus " +
                        "non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                experts = listOf(Expert.mock())
            )
        }
    }
}
