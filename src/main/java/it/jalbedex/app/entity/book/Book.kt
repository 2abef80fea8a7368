/*
 * Groups a book's audio, its chapters and three progress records under one id; the companion
 * mock() assembles a sample book by calling each component type's own mock(). Unlike Author, this
 * class has no @Serializable annotation.
 */
package it.jalbedex.app.entity.book

import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress

data class Book(
    val id: String,
    val audio: Audio,
    val chapters: List<Chapter>,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress,
) {
    companion object {
        /**
         * The sample book holds exactly one chapter, from Chapter.mock(), and its fixed id is
         * "id".
         */
        fun mock() = Book(
            "id",
            Audio.mock(),
            listOf(Chapter.mock()),
            ReadProgress.mock(),
            AudioProgress.mock(),
            CurrentProgress.mock()
        )
    }
}
