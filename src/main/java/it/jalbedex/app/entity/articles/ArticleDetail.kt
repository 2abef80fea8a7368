/*
 * Holds the full record of one article episode and turns it into new values without changing
 * itself. applyUpdate copies the library flag and the three progress values from an ArticleUpdate,
 * but only when that update names this article's id. canListen works out from the audio's error
 * state whether playback is allowed. toArticle narrows the record to an Article, and the companion
 * builds a fixed sample from the mock factories of the nested types.
 */
package it.jalbedex.app.entity.articles

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioError
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import kotlinx.serialization.Serializable

@Suppress("LongParameterList")
@Serializable
data class ArticleDetail(
    val id: String,
    val podcastId: String,
    val titleEpisode: String,
    val titlePodcast: String?,
    val imagePodcast: String?,
    val coverUrl: String?,
    val thumbs: Thumbs,
    val catchline: String?,
    val library: Boolean,
    val summary: String?,
    val purpose: String?,
    val authors: List<Author>,
    val chapters: List<Chapter>,
    val audio: Audio,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
    val readTime: Long,
    val feedback: Feedback,
    val coming: Boolean,
    val publishState: EPublishState,
    val free: Boolean,
    val slug: String
) {

    /**
     * Every audioError value except RequiresSubscription gives true. It is recomputed on each
     * read, and because it has no backing field, kotlinx.serialization leaves it out of the
     * serialized form.
     */
    val canListen: Boolean
        get() = audio.audioError != AudioError.RequiresSubscription

    /**
     * Returns a result instead of mutating, so a caller can map one update over many details and
     * get back a changed copy for the matching one only.
     */
    fun applyUpdate(update: ArticleUpdate): ArticleDetail {
        // Matching is by id alone: an update for articleId "a1" applied to the detail with id "a2"
        // takes the else branch.
        return if (update.articleId == id) {
            // All four fields are overwritten together, even if some equal the current values.
            // Every other property, such as chapters, summary or audio, is carried over from this
            // instance by the data-class copy.
            copy(
                library = update.library,
                readProgress = update.readProgress,
                audioProgress = update.audioProgress,
                currentProgress = update.currentProgress
            )
        } else {
            // Handing back the same instance means a caller checking with === can tell that
            // nothing was applied.
            this
        }
    }

    /**
     * This drops summary, purpose, chapters, readTime and feedback.
     */
    fun toArticle() = Article(
        id = id,
        titleEpisode = titleEpisode,
        titlePodcast = titlePodcast,
        imagePodcast = imagePodcast,
        podcastId = podcastId,
        coverUrl = coverUrl,
        thumbs = thumbs,
        catchline = catchline,
        library = library,
        authors = authors,
        readProgress = readProgress,
        audioProgress = audioProgress,
        currentProgress = currentProgress,
        coming = coming,
        publishState = publishState,
        free = free,
        slug = slug,
        audio = audio
    )

    /**
     * The companion lets mock() be called on the class itself without an existing ArticleDetail.
     */
    companion object {
        // Each call builds a new object with the same fixed values, so callers can change their
        // copy without affecting later calls.
        fun mock(): ArticleDetail {
            // The sample is in the library, published, not free and not coming, with feedback
            // Like, readTime 10, and two chapters and two authors; the nested fields come from
            // each type's own mock().
            return ArticleDetail(
                id = "id",
                podcastId = "",
                titleEpisode = "Title Title Title",
                titlePodcast = "Title Title Title",
                coverUrl = "",
                imagePodcast = "",
                thumbs = Thumbs.mock(),
                catchline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                library = true,
                summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus. Aliquam risus magna, blandit nec semper non, ultricies a enim. Sed nec gravida lacus. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Sed egestas, turpis ac suscipit egestas, lectus felis rutrum eros, at venenatis tortor metus et diam. Fusce tincidunt nisl a sem fermentum, nec molestie augue porttitor. Integer hendrerit vel urna cursus pretium. Donec sodales, lacus quis dignissim pharetra, lectus est dictum erat, quis pretium libero arcu id nisi. Suspendisse eget lorem at tortor suscipit dapibus convallis id urna.",
                purpose = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                chapters = listOf(Chapter.mock(), Chapter.mock()),
                authors = listOf(Author.mock(), Author.mock()),
                audio = Audio.mock(),
                readProgress = ReadProgress.mock(),
                audioProgress = AudioProgress.mock(),
                currentProgress = CurrentProgress.mock(),
                readTime = 10,
                feedback = Feedback.Like,
                coming = false,
                publishState = EPublishState.PUBLISHED,
                free = false,
                slug = "slug"
            )
        }
    }
}
