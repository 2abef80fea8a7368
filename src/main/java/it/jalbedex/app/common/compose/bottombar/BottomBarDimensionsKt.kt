/*
 * Gives Dimensions a bottomBar property that passes three preset BottomBarDimensions to
 * Dimensions.get, which picks the one returned; tab text is 7.sp in the small preset and 10.sp in
 * the others.
 */
package it.jalbedex.app.common.compose.bottombar

import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Dimensions

val Dimensions.bottomBar: BottomBarDimensions
    get() = get(
        bottomBarDimensionsSmall,
        bottomBarSw360,
        bottomBarSw400,
    )

private val bottomBarDimensionsSmall = BottomBarDimensions(
    fontTextBottomTab = 7.sp,
)

private val bottomBarSw360 = BottomBarDimensions(
    fontTextBottomTab = 10.sp,
)

/**
 * Same 10.sp as bottomBarSw360, so picking either of these two presets gives the same tab text
 * size.
 */
private val bottomBarSw400 = BottomBarDimensions(
    fontTextBottomTab = 10.sp,
)
