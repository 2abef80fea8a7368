/*
 * Holds a record whose feedback is still a raw like string and turns it into an Abstract.
 * toAbstract is its only step: it copies the shared fields and parses the string through
 * Feedback.decode. Callers therefore get a complete Abstract without decoding feedback themselves.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.Thumbs
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress

/**
 * Fields mirror Abstract except that like stays a String and there is no audio field. Because this
 * is a data class, two records with the same like text compare equal before any decoding happens.
 */
data class AbstractFeedbackDecode(
        val id: String,
        val title: String,
        val catchline: String?,
        val authors: List<Author>,
        val categories: List<Category>,
        val free: Boolean,
        val library: Boolean,
        val like: String,
        val coverUrl: String?,
        val thumbs: Thumbs,
        val currentProgress: CurrentProgress,
        val readProgress: ReadProgress,
        val audioProgress: AudioProgress,
        val publishState: EPublishState,
) {
    /**
     * If Feedback.decode returns null for the like string, the Abstract gets Feedback.Empty, so
     * its feedback is never null. No audio is held, so the Abstract gets an empty one. All other
     * fields pass through unchanged.
     */
    fun toAbstract() =
            Abstract(
                    id = id,
                    title = title,
                    catchline = catchline,
                    authors = authors,
                    categories = categories,
                    free = free,
                    library = library,
                    coverUrl = coverUrl,
                    thumbs = thumbs,
                    like = Feedback.decode(like) ?: Feedback.Empty,
                    currentProgress = currentProgress,
                    readProgress = readProgress,
                    audioProgress = audioProgress,
                    publishState = publishState,
                    audio = Audio(seconds = 0, url = null, audioError = null),
            )
}
