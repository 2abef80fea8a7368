/*
 * Defines three PodcastDimensions presets and exposes them through the Dimensions.podcast
 * extension, which passes all three to Dimensions.get to choose one.
 */
@file:JvmName("PodcastDimensionsKt")

package it.jalbedex.app.common.compose.podcast

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Dimensions

private val podcastSmall = PodcastDimensions(
    paddingBottomImage = 10.dp,
    title = 12.sp,
    lineHeightTitle = 16.sp,
    circleRadius = 24.dp
)

/**
 * Holds the same values as podcastSw400, so either choice gives 16sp titles and 32dp circles,
 * while podcastSmall is smaller (12sp titles, 24dp circles).
 */
private val podcastSw360 = PodcastDimensions(
    paddingBottomImage = 16.dp,
    title = 16.sp,
    lineHeightTitle = 22.sp,
    circleRadius = 32.dp
)

private val podcastSw400 = PodcastDimensions(
    paddingBottomImage = 16.dp,
    title = 16.sp,
    lineHeightTitle = 22.sp,
    circleRadius = 32.dp
)

val Dimensions.podcast: PodcastDimensions
    get() = get(podcastSmall, podcastSw360, podcastSw400)
