package it.jalbedex.app.shorts.data

import it.jalbedex.app.common.base.JalbeDexPagerState
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.shorts.ShortItem

/**
 * Shows onboarding at once when asked, with its second step hidden; pageCount sets the pager's
 * page count.
 */
fun ShortViewModel.dailyShortLoaded(
    state: ShortData,
    showOnBoarding: Boolean,
    updatedDailyShort: ShortItem.DailyShortItem,
    pageCount: Int,
): ShortData = state.copy(
    onBoardingVisible = showOnBoarding.toData(),
    secondStepOnBoardingVisible = false.toData(),
    shortItem = updatedDailyShort.toData(),
    pagerState = JalbeDexPagerState(
        pageCount = pageCount
    )
)
