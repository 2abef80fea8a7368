/*
 * Sealed with exactly two singleton orderings, so an exhaustive when needs no else branch.
 */
package it.jalbedex.app.entity.abstracts.series

sealed class AbstractSeriesOrder {
    object PublishedAsc : AbstractSeriesOrder()
    object PublishedDesc : AbstractSeriesOrder()
}
