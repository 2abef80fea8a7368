/*
 * Exposes a current page index and a float page offset, both read-only.
 */
package it.jalbedex.app.common.compose.pagerindicator

internal interface PagerStateBridge {
    val currentPage: Int
    val currentPageOffset: Float
}
