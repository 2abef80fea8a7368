package it.jalbedex.app.shorts.data

import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.shorts.BookShorts
import it.jalbedex.app.entity.shorts.ShortItem

/**
 * Onboarding is made visible when asked, with its second step hidden. The shorts are paired with
 * the first abstract, so an empty list throws.
 */
fun ShortViewModel.bookShortLoaded(
    state: ShortData,
    showOnBoarding: Boolean,
    updatedBookShorts: BookShorts,
    abstracts: List<Abstract>,
    pageCount: Int,
): ShortData = state.copy(
    onBoardingVisible = showOnBoarding.toData(),
    secondStepOnBoardingVisible = false.toData(),
    shortItem = ShortItem.BookShortItem(
        updatedBookShorts to abstracts.first()
    ).toData(),
    pagerState = JalbeDexPagerState(
        pageCount = pageCount
    )
)
