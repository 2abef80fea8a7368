/*
 * Defines three hint sizes and exposes them through Dimensions.search; the 360 and 400 variants
 * are both 14sp, the smallest 11sp.
 */
@file:JvmName("SearchDimensionsKt")

package it.jalbedex.app.search.ui

import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

private val searchSmall =
    SearchDimensions(
        hint = 11.sp
    )

private val searchSw360 =
    SearchDimensions(
        hint = 14.sp
    )

private val searchSw400 =
    SearchDimensions(
        hint = 14.sp
    )

// Picks the search dimensions matching the current screen width.
val Dimensions.search
    get() = get(searchSmall, searchSw360, searchSw400)
