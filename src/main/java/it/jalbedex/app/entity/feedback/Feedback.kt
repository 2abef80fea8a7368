/*
 * Models a feedback as one of three singleton states. encode and decode share the same private
 * string constants, so decoding an encoded value returns the same state.
 */
package it.jalbedex.app.entity.feedback

import kotlinx.serialization.Serializable

@Serializable
sealed class Feedback {

    @Serializable
    data object Like : Feedback()

    @Serializable
    data object Dislike : Feedback()

    @Serializable
    data object Empty : Feedback()

    fun encode(): String {
        return when (this) {
            Like -> LIKE
            Dislike -> DISLIKE
            Empty -> EMPTY
        }
    }

    companion object {

        private const val LIKE = "like"
        private const val DISLIKE = "dislike"
        private const val EMPTY = "empty"

        /**
         * Matching is exact, so any other string, including "Like", yields null rather than Empty.
         */
        fun decode(input: String): Feedback? {
            return when (input) {
                LIKE -> Like
                DISLIKE -> Dislike
                EMPTY -> Empty
                else -> null
            }
        }
    }

}
