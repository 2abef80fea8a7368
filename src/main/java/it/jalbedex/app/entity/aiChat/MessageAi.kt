/*
 * Serializable chat message holding its text, linked and unlinked references, an optional sender
 * role, a completion flag and feedback, which defaults to Feedback.Empty.
 */
package it.jalbedex.app.entity.aiChat

import it.jalbedex.app.entity.feedback.Feedback
import kotlinx.serialization.Serializable

@Serializable
data class MessageAi(
    val messageId: String,
    val text: String,
    val linkedReferences: List<Reference>,
    val unlinkedReferences: List<Reference>,
    val role: Role? = null,
    val completed: Boolean = false,
    val feedback: Feedback = Feedback.Empty
)
