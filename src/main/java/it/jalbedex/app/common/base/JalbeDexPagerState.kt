package it.jalbedex.app.common.base

import androidx.compose.foundation.pager.PagerState

// PagerState with a fixed page count.
class JalbeDexPagerState(
    override val pageCount: Int = 0,
    initialPage: Int = 0,
) : PagerState(currentPage = initialPage)
