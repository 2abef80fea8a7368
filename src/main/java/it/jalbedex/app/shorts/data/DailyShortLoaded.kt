package it.jalbedex.app.shorts.data

import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.shorts.ShortItem

/**
 * Shows onboarding at once when asked and always clears the pending flag; the concept count comes
 * from numConcept().
 */
fun ShortViewModel.dailyShortLoaded(
    state: ShortData,
    showOnBoarding: Boolean,
    updatedDailyShort: ShortItem.DailyShortItem,
    pageCount: Int,
): ShortData = state.copy(
    onBoardingVisible = showOnBoarding.toData(),
    showOnBoarding = false.toData(),
    shortItem = updatedDailyShort.toData(),
    pagerState = JalbeDexPagerState(
        pagesCount = pageCount,
        conceptsCount = numConcept()
    )
)
