/*
 * Immutable record keyed by id; every field except userId, including createdAt, is a plain string.
 */
package it.jalbedex.app.entity.aiChat

data class Conversation(
    val id: String,
    val botId: String,
    val createdAt: String,
    val userId: Int,
    val retriever: String,
    val memory: String,
    val llm: String
)
