/*
 * Abstract is a serializable summary item that carries its authors, categories, progress and
 * audio, converts itself into the AbstractDetail and BooksEpisodes views, and produces updated
 * copies from AbstractUpdate records. Updates are matched by abstractId: applyUpdates picks the
 * first matching update and hands it to applyUpdate, which copies five user-state fields. The
 * companion holds one mutable flag shared by the whole process and a mock factory.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import kotlinx.serialization.Serializable

/**
 * Every property is a read-only val except audio, which can be reassigned after construction;
 * because this is a data class, such a change also alters equality and hashCode.
 */
@Serializable
data class Abstract(
    val id: String,
    val title: String,
    val catchline: String?,
    val authors: List<Author>,
    val categories: List<Category>,
    val free: Boolean,
    val library: Boolean,
    val like: Feedback,
    val coverUrl: String?,
    val thumbs: Thumbs,
    val currentProgress: CurrentProgress,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val publishState: EPublishState,
    var audio: Audio
) {

    /**
     * Members here are not tied to any instance, so state stored in the companion is shared by
     * every Abstract.
     */
    companion object {
        /**
         * This flag is mutable global state that defaults to true; nothing in this class reads it.
         */
        var updateFavouriteAbstracts: Boolean = true
        /**
         * Only free and library can be varied, and both default to true; the id is always "id",
         * and authors and categories each hold two mock entries.
         */
        fun mock(free: Boolean = true, library: Boolean = true) =
            Abstract(
                id = "id",
                title = "Title Title Title",
                catchline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
                authors = listOf(
                    Author.mock(),
                    Author.mock()
                ),
                categories = listOf(
                    Category.mock(),
                    Category.mock()
                ),
                free = free,
                library = library,
                like = Feedback.Like,
                coverUrl = "cover",
                thumbs = Thumbs.mock(),
                currentProgress = CurrentProgress.mock(),
                readProgress = ReadProgress.mock(),
                audioProgress = AudioProgress.mock(),
                publishState = EPublishState.PUBLISHED,
                audio = Audio.mock(),
            )
    }

    /**
     * Fields that Abstract does not carry are set to null or an empty list, and readTime is set
     * to 0.
     */
    fun toAbstractDetail() = AbstractDetail(
        id = id,
        categories = categories,
        free = free,
        publishedAt = null,
        publishState = publishState,
        authors = authors,
        tags = emptyList(),
        title = title,
        subtitle = null,
        catchline = catchline,
        coverUrl = coverUrl,
        thumbs = thumbs,
        summary = null,
        purpose = null,
        audio = audio,
        pages = null,
        year = null,
        isbn = null,
        publisher = null,
        chapters = emptyList(),
        storeUrl = null,
        library = library,
        readProgress = readProgress,
        audioProgress = audioProgress,
        currentProgress = currentProgress,
        readTime = 0,
        extras = emptyList(),
        like = like,
        note = null,
        experts = emptyList()
    )

    /**
     * Rank is found by scanning the map for the entry whose key equals id, which gives the same
     * result as a keyed lookup because map keys are unique. For example, with the map {"a" to 3,
     * "b" to 7} and id "b", the rank is 7. Rank is null when currentOrPrevious returns null or no
     * key matches.
     */
    fun toBooksEpisodes(ranksBooks: LazyData<Map<String, Int>>) =
        BooksEpisodes(
            id = id,
            title = title,
            authors = authors,
            free = free,
            library = library,
            coverUrl = coverUrl,
            thumbs = thumbs,
            currentProgress = currentProgress,
            readProgress = readProgress,
            audioProgress = audioProgress,
            publishState = publishState,
            rank = ranksBooks.currentOrPrevious()?.entries?.firstNotNullOfOrNull { entry -> entry.value.takeIf { entry.key == id } },
            isAbstract = true
        )

    /**
     * Only the first update whose abstractId matches is applied, and later ones for the same id
     * are ignored; an empty list or no match returns this same instance.
     */
    fun applyUpdates(updates: List<AbstractUpdate>) =
        updates.firstOrNull { it.abstractId == id }?.let(::applyUpdate) ?: this

    /**
     * The id is checked again so that a direct call with another item's update returns this
     * unchanged; copy keeps every field that is not listed, including the current audio.
     */
    fun applyUpdate(update: AbstractUpdate): Abstract =
        if (update.abstractId == id) copy(
            library = update.library,
            like = update.like,
            currentProgress = update.currentProgress,
            readProgress = update.readProgress,
            audioProgress = update.audioProgress
        ) else this

}
