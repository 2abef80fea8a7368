/*
 * Holds feedback state in an immutable data class, so changes go through copy() with the other
 * fields kept.
 */
package it.jalbedex.app.feedback.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Topic

/**
 * Defaults let FeedbackState() start with every LazyData field Empty.
 */
data class FeedbackState(
    val topics: LazyData<List<Topic>> = LazyData.Empty,
    val topicsToSend: List<Int> = mutableListOf(),
    val topicsSent: LazyData<Boolean> = LazyData.Empty,
    val isLiked: LazyData<Boolean> = LazyData.Empty
)
