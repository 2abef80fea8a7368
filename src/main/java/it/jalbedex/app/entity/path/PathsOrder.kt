/*
 * Closed set of path ordering modes; each is a stateless singleton, so a `when` over them can be
 * exhaustive.
 */
package it.jalbedex.app.entity.path

sealed class PathsOrder {
    object AlphaAsc : PathsOrder()
    object AlphaDesc : PathsOrder()
    object PublishedAsc : PathsOrder()
    object PublishedDesc : PathsOrder()
    object Recommended : PathsOrder()
    object Discover : PathsOrder()
    object LastProgress : PathsOrder()
}
