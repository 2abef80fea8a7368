/*
 * Immutable model of one book or episode entry: its authors, cover and thumbnails, three separate
 * progress records, publish state and a rank that defaults to null. The companion builds a sample
 * instance from the sample builders of those nested types.
 */
package it.jalbedex.app.entity.path

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress

data class BooksEpisodes(
    val id: String,
    val title: String,
    val authors: List<Author>,
    val free: Boolean,
    val library: Boolean,
    val coverUrl: String?,
    val thumbs: Thumbs,
    val currentProgress: CurrentProgress,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val publishState: EPublishState,
    val rank: Int? = null,
    val isAbstract: Boolean
) {
    companion object {
        /**
         * Returns a new instance on each call, with two sample authors, an empty cover URL,
         * PUBLISHED state and rank left at its null default.
         */
        fun mock(): BooksEpisodes = BooksEpisodes(
            id = "id",
            title = "Title Title Title",
            authors = listOf(
                Author.mock(),
                Author.mock()
            ),
            free = false,
            library = true,
            coverUrl = "",
            thumbs = Thumbs.mock(),
            currentProgress = CurrentProgress.mock(),
            readProgress = ReadProgress.mock(),
            audioProgress = AudioProgress.mock(),
            publishState = EPublishState.PUBLISHED,
            isAbstract = true
        )
    }
}
