package it.jalbedex.app.entity.visitor

/**
 * This device before sign-in, as the A/B tests know it.
 */
data class Visitor(
    val id: String,
)
