/*
 * Room type converter that stores Feedback as a lowercase string and reads it back.
 */
package it.jalbedex.app.data.datasource.database.converter

import androidx.room.TypeConverter
import it.jalbedex.app.entity.feedback.Feedback

internal class FeedbackConverter {

    @TypeConverter
    fun fromString(value: String) =
        when (value) {
            LIKE -> Feedback.Like
            DISLIKE -> Feedback.Dislike
            EMPTY -> Feedback.Empty
            else -> Feedback.Empty
        }

    @TypeConverter
    fun feedbackToString(feedback: Feedback?) =
        when (feedback) {
            Feedback.Like -> LIKE
            Feedback.Dislike -> DISLIKE
            Feedback.Empty -> EMPTY
            else -> EMPTY
        }

    companion object {

        private const val LIKE = "like"
        private const val DISLIKE = "dislike"
        private const val EMPTY = "empty"
    }
}
