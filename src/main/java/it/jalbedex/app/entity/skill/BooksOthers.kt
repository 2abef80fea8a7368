/*
 * Wraps a list of Abstract items under the booksOthers property.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.abstracts.Abstract

data class BooksOthers(
    val booksOthers: List<Abstract>
)
