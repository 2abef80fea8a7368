/*
 * Bundles featured Abstract items with a totBooks count and ranks map.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.abstracts.Abstract

data class BooksFeatured(
    val booksFeatured: List<Abstract>,
    val totBooks: Int,
    val ranks: Map<String, Int>
)
