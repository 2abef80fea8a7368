package com.talsano.surveys.targeting

/**
 * Pairs a screen name with a delay in seconds.
 */
data class ScreenDelayTrigger(
    val screenName: String,
    val delayInSeconds: Int,
)
