/*
 * Two-state liked/disliked marker mapped to and from lowercase strings; unlike Feedback, it has no
 * empty state and no Serializable annotation.
 */
package it.jalbedex.app.entity.feedback

sealed class TopicsFeedback {

    data object Liked : TopicsFeedback()

    data object Disliked : TopicsFeedback()

    fun encode(): String {
        return when (this) {
            Liked -> LIKED
            Disliked -> DISLIKED
        }
    }

    companion object {

        private const val LIKED = "liked"
        private const val DISLIKED = "disliked"

        /**
         * Returns null for any input other than the two exact constants.
         */
        fun decode(input: String): TopicsFeedback? {
            return when (input) {
                LIKED -> Liked
                DISLIKED -> Disliked
                else -> null
            }
        }
    }

}
