/*
 * Holds a user's per-abstract state: note, like feedback, library flag and three progress records.
 * The companion compares an old and a new list of these to find changed entries.
 */
package it.jalbedex.app.entity.abstracts

import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.progress.AudioProgress
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.ReadProgress

data class AbstractUpdate(
    val abstractId: String,
    val note: String?,
    val like: Feedback,
    val library: Boolean,
    val readProgress: ReadProgress,
    val audioProgress: AudioProgress,
    val currentProgress: CurrentProgress
) {
    companion object {
        // Keeps the new updates whose first old entry with the same abstractId is missing or differs
        fun getDiff(old: List<AbstractUpdate>, new: List<AbstractUpdate>): List<AbstractUpdate> {
            return new.filter { newElement ->
                val oldElement = old.firstOrNull { it.abstractId == newElement.abstractId }
                // Equality is the data class's field-by-field check, so a change in any field
                // keeps the entry. An empty old list keeps every new entry.
                !(oldElement != null && oldElement == newElement)
            }
        }
    }
}
