/*
 * Wraps a nullable topic list, so callers must handle null.
 */
package it.jalbedex.app.entity.feedback

data class Topics(
    val topics: List<Topic>?,
)
