/*
 * Builds a pager from the page count and start page, then returns a copy of the state holding the
 * item and that pager.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.datatype.toData

suspend fun MediaReadState.mediaPageState(item: MediaReadData, pagerCount: Int, initialPage: Int): MediaReadState {
    val pager = JalbeDexPagerState(pagerCount, initialPage)

    return copy(
        data = item.toData(),
        pagerState = pager,
    )
}
