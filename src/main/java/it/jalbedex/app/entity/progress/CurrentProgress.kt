/*
 * Serializable progress snapshot with completion flags, a float value, the source of the progress
 * and XP per book; firstCompleted is the only field that can be reassigned.
 */
package it.jalbedex.app.entity.progress

import kotlinx.serialization.Serializable

@Serializable
data class CurrentProgress(
    val completed: Boolean,
    val everCompleted: Boolean,
    var firstCompleted: Boolean,
    val value: Float,
    val source: EProgressSource,
    val xpXBook: Int // xp per book
) {
    companion object {
        /**
         * Sample at value 0.5 from audio with 50 XP per book; only completed can be set, and it
         * defaults to false.
         */
        fun mock(completed: Boolean = false) = CurrentProgress(
            completed = completed,
            everCompleted = false,
            firstCompleted = false,
            value = 0.5f,
            source = EProgressSource.AUDIO,
            xpXBook = 50,
        )
    }
}
