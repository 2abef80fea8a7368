/*
 * Declares the feedback actions as one sealed type, so an exhaustive when over FeedbackAction must
 * handle all six.
 */
package it.jalbedex.app.feedback.data

import it.jalbedex.app.entity.feedback.Topic

sealed class FeedbackAction {
    /**
     * refresh defaults to false when omitted.
     */
    data class GetTopics(val refresh: Boolean = false) : FeedbackAction()
    data object IsLiked : FeedbackAction()
    data object ScreenViewed : FeedbackAction()

    data class ToggleTopic(val topic: Topic) : FeedbackAction()
    /**
     * Carries topics as Int values, not Topic objects.
     */
    data class SendTopics(val topicList: List<Int>) : FeedbackAction()

    data object Close : FeedbackAction()
}
