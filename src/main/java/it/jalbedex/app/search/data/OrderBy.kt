/*
 * Pairs each sort choice with the string resource id of its label and the matching filter Order,
 * giving a closed set of five orderings.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.search.R

/**
 * Being sealed, a when over OrderBy can cover all five objects without an else branch.
 */
sealed class OrderBy(
    // String resource id of the label shown for this ordering.
    val name: Int,
    val order: Order,
) {
    data object Recommended : OrderBy(
        name = R.string.SEARCH_order_recommended,
        order = Order.Recommended,
    )

    data object Newest : OrderBy(
        name = R.string.SEARCH_order_from_newest,
        order = Order.PublishedDesc,
    )

    data object Oldest : OrderBy(
        name = R.string.SEARCH_order_from_oldest,
        order = Order.PublishedAsc,
    )

    data object AtoZ : OrderBy(
        name = R.string.SEARCH_order_from_a_to_z,
        order = Order.AlphaAsc,
    )

    data object ZtoA : OrderBy(
        name = R.string.SEARCH_order_from_z_to_a,
        order = Order.AlphaDesc,
    )
}
