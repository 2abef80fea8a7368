/*
 * Builds a Book entity from the response parts, either audio only or with chapters and read
 * progress. Each parser first converts the nested responses and then returns null if any required
 * value is missing, so a partial response never yields a Book.
 */
@file:JvmName("BookResponseKt")

package it.jalbedex.app.data.repository.book.network.response

import it.jalbedex.app.data.datasource.network.response.progress.ProgressResponse
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractDetailsResponse
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.book.Book
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.EProgressSource
import it.jalbedex.app.entity.progress.ReadProgress

internal fun parseAudible(
    audible: BookAudibleResponse,
    progress: ProgressResponse,
): Book? {
    // Audio takes the total as seconds, so the Long total is narrowed with toInt.
    val total = audible.total?.toInt()
    val file = audible.file
    val audioProgress = progress.listenProgress?.toAudioProgress()
    val id = audible.id

    if (id == null || total == null || file == null || audioProgress == null) {
        return null
    }

    // An audio-only book gets no chapters and zero read progress. Its current progress is computed
    // from listening, so current 30 of total 120 gives 30 * 100 / 120 = 25, and the book is marked
    // not completed with source AUDIO.
    return Book(
        id = id.toString(),
        audio = Audio(
            seconds = total,
            url = file,
            audioError = null
        ),
        chapters = listOf(),
        readProgress = ReadProgress(
            current = 0,
            total = 0
        ),
        audioProgress = audioProgress,
        currentProgress = CurrentProgress(
            completed = false,
            everCompleted = false,
            firstCompleted = false,
            value = audioProgress.current * 100f / audioProgress.total,
            source = EProgressSource.AUDIO,
            xpXBook = 50
        )
    )
}

/**
 * Requires every part, and current progress comes from the server instead of being computed.
 */
internal fun parseReadable(
    audible: BookAudibleResponse,
    readable: AbstractDetailsResponse,
    progress: ProgressResponse
): Book? {
    val id = audible.id
    val total = audible.total?.toInt()
    val file = audible.file
    // Chapters that fail to convert are dropped by mapNotNull, so an empty list still passes the
    // null check, and only a missing translation or chapter list rejects the book.
    val chapters = readable.translation?.chapters?.mapNotNull { it.toChapter() }
    val readProgress = progress.readProgress?.toReadProgress()
    val audioProgress = progress.listenProgress?.toAudioProgress()
    val currentProgress = progress.currentProgress?.toCurrentProgress()

    // Any single missing value, including an unconvertible read, listen or current progress,
    // rejects the whole book.
    if (
        id == null ||
        total == null ||
        file == null ||
        chapters == null ||
        readProgress == null ||
        audioProgress == null ||
        currentProgress == null
    ) {
        return null
    }

    return Book(
        id = id.toString(),
        audio = Audio(
            seconds = total,
            url = file,
            audioError = null
        ),
        chapters = chapters,
        readProgress = readProgress,
        audioProgress = audioProgress,
        currentProgress = currentProgress
    )
}
