/*
 * Wraps a non-null list of keyword strings in one value object.
 */
package it.jalbedex.app.entity.suggested

data class Keywords(
    val keywords: List<String>,
)
