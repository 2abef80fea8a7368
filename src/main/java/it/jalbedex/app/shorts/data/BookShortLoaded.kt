package it.jalbedex.app.shorts.data

import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.shorts.BookShorts
import it.jalbedex.app.entity.shorts.ShortItem

/**
 * Unlike the daily path, onboarding is only queued in showOnBoarding, not made visible. The shorts
 * are paired with the first abstract, so an empty list throws.
 */
fun ShortViewModel.bookShortLoaded(
    state: ShortData,
    showOnBoarding: Boolean,
    updatedBookShorts: BookShorts,
    abstracts: List<Abstract>,
    pageCount: Int,
): ShortData = state.copy(
    onBoardingVisible = false.toData(),
    showOnBoarding = showOnBoarding.toData(),
    shortItem = ShortItem.BookShortItem(
        updatedBookShorts to abstracts.first()
    ).toData(),
    pagerState = JalbeDexPagerState(
        pagesCount = pageCount,
        conceptsCount = numConcept()
    )
)
