/*
 * Holds a single done flag, and mock() returns an instance with done set to true.
 */
package it.jalbedex.app.entity.aiChat

data class MessageFeedbackDTO(
    val done: Boolean
) {
    companion object {
        fun mock() = MessageFeedbackDTO(
            done = true
        )
    }
}
