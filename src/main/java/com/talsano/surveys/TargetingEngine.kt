package com.talsano.surveys

/**
 * Seconds-to-milliseconds factor, so 30 seconds becomes 30000 ms.
 */
private const val MILLIS_IN_SECOND = 1000L
