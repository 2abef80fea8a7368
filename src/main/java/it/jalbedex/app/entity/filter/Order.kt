/*
 * A closed set of sort orders; because it is sealed, a when over it can be exhaustive without an
 * else branch.
 */
package it.jalbedex.app.entity.filter

sealed class Order {
    data object Recommended : Order()
    data object Discover : Order()
    data object LastProgress : Order()
    data object AlphaAsc : Order()
    data object AlphaDesc : Order()
    data object PublishedAsc : Order()
    data object PublishedDesc : Order()
}
