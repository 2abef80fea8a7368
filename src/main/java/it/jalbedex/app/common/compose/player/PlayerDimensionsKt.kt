/*
 * Defines three fixed PlayerDimensions sets, private to this file, and exposes them only through
 * the player extension on Dimensions, which hands all three to Dimensions.get.
 */
@file:JvmName("PlayerDimensionsKt")

package it.jalbedex.app.common.compose.player

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Dimensions

/**
 * Smallest set: the image padding is widest here at 120dp, while the other sizes are at their
 * smallest.
 */
private val playerSmall = PlayerDimensions(
    spacerBottomImage = 15.dp,
    spacerBottomSlider = 10.dp,
    spacerBottomPlay = 20.dp,
    spacerBottomDescription = 5.dp,
    fontTitlePlayer = 15.sp,
    fontSubtitlePlayer = 9.sp,
    playerTextSpace = 12.dp,
    paddingHorizontalImage = 120.dp,
    playerBorder = 56.dp,
    playerSize = 48.dp,
    arrowSize = 28.dp,
    fontTitlePlayerUpdate = 10.sp,
)

/**
 * Middle set; as in each set, playerBorder is 8dp larger than playerSize, here 64 against 56.
 */
private val playerSw360 = PlayerDimensions(
    spacerBottomImage = 15.dp,
    spacerBottomSlider = 15.dp,
    spacerBottomPlay = 20.dp,
    spacerBottomDescription = 12.dp,
    fontTitlePlayer = 18.sp,
    fontSubtitlePlayer = 10.sp,
    playerTextSpace = 14.dp,
    paddingHorizontalImage = 74.dp,
    playerBorder = 64.dp,
    playerSize = 56.dp,
    arrowSize = 34.dp,
    fontTitlePlayerUpdate = 11.sp,
)

/**
 * Largest fonts and controls, with the image padding down to 48dp; spacerBottomPlay stays 20dp in
 * all three sets.
 */
private val playerSw400 = PlayerDimensions(
    spacerBottomImage = 20.dp,
    spacerBottomSlider = 20.dp,
    spacerBottomPlay = 20.dp,
    spacerBottomDescription = 20.dp,
    fontTitlePlayer = 20.sp,
    fontSubtitlePlayer = 12.sp,
    playerTextSpace = 16.dp,
    paddingHorizontalImage = 48.dp,
    playerBorder = 72.dp,
    playerSize = 64.dp,
    arrowSize = 40.dp,
    fontTitlePlayerUpdate = 12.sp,
)

/**
 * A getter with no backing field, so get runs on every access; the sets are passed smallest first.
 */
val Dimensions.player: PlayerDimensions
    get() = get(playerSmall, playerSw360, playerSw400)
