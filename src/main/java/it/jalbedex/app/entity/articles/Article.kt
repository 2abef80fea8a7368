/*
 * Article is a serializable episode summary that can be converted into the wider ArticleDetail or
 * the BooksEpisodes shape, and refreshed from a list of ArticleUpdate values. applyUpdates picks
 * the update for this article's id and hands it to applyUpdate, which returns a copy with the
 * library flag and progress fields replaced. Because the class is immutable, callers must keep the
 * returned instance.
 */
package it.jalbedex.app.entity.articles

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress
import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val id: String,
    val titleEpisode: String,
    val titlePodcast: String?,
    val imagePodcast: String?,
    val podcastId: String,
    val coverUrl: String?,
    val thumbs: Thumbs,
    val catchline: String?,
    val library: Boolean,
    val authors: List<Author>,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
    val coming: Boolean,
    val publishState: EPublishState,
    val free: Boolean,
    val slug: String,
    val audio: Audio,
) {
    /**
     * ArticleDetail is built from positional arguments, so this order has to match its
     * constructor. Values Article does not hold are filled with fixed defaults: an empty string,
     * two nulls, an empty list, 0, Feedback.Empty and false. podcastId and coming are not passed
     * on.
     */
    fun toArticleDetail() = ArticleDetail(
        id,
        "",
        titleEpisode,
        titlePodcast,
        imagePodcast,
        coverUrl,
        thumbs,
        catchline,
        library,
        null,
        null,
        authors,
        emptyList(),
        audio,
        readProgress,
        audioProgress,
        currentProgress,
        0,
        Feedback.Empty,
        false,
        publishState,
        free,
        slug,
    )

    /**
     * The rank is null either when currentOrPrevious() yields no map or when the map has no entry
     * for this id. For example, with {"a" to 3}, id "a" gets 3 and id "b" gets null. The last
     * argument is always false.
     */
    fun toBooksEpisodes(ranksEpisodes: LazyData<Map<String, Int>>) =
        BooksEpisodes(
            id,
            titleEpisode,
            authors,
            free,
            library,
            coverUrl,
            thumbs,
            currentProgress,
            readProgress,
            audioProgress,
            publishState,
            ranksEpisodes.currentOrPrevious()?.get(id),
            false,
        )

    fun applyUpdates(updates: List<ArticleUpdate>): Article {
        // find returns the first match, so any later updates for the same id are ignored.
        val episodeUpdate = updates.find { it.articleId == this.id }
        // With no matching update, the same instance is returned unchanged.
        return episodeUpdate?.let {
            applyUpdate(it)
        } ?: this
    }

    fun applyUpdate(update: ArticleUpdate): Article {
        // This guard keeps direct calls with another article's update from changing this one.
        if (update.articleId != this.id) {
            return this
        }
        // copy keeps every other field, such as titles, audio and publishState, as it is.
        return copy(
            library = update.library,
            readProgress = update.readProgress,
            audioProgress = update.audioProgress,
            currentProgress = update.currentProgress,
        )
    }

    companion object {
        /**
         * Builds a fixed sample with placeholder text and nested mocks, with library set to true
         * and free set to false.
         */
        fun mock() = Article(
            id = "id",
            titleEpisode = "Title Title Title",
            titlePodcast = "Title Title Title",
            imagePodcast = "",
            podcastId = "",
            coverUrl = "",
            thumbs = Thumbs.mock(),
            catchline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum. Fusce rutrum purus elit, nec lacinia elit bibendum vel. Suspendisse volutpat gravida urna, at tincidunt ante tempus non. Nullam ac eleifend lacus. Sed massa libero, rhoncus in enim quis, vestibulum rhoncus lorem. Vivamus mollis finibus cursus. Donec sed tellus non justo venenatis fringilla vel vitae odio. Donec in pulvinar leo, nec aliquet purus.",
            library = true,
            authors = listOf(Author.mock(), Author.mock()),
            readProgress = ReadProgress.mock(),
            audioProgress = AudioProgress.mock(),
            currentProgress = CurrentProgress.mock(),
            coming = false,
            publishState = EPublishState.PUBLISHED,
            free = false,
            slug = "test slug",
            audio = Audio.mock()
        )
    }
}
