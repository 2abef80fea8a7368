package it.jalbedex.app.statistics.data

/**
 * Nothing is emitted here, so the prior state stays unchanged.
 */
suspend fun refreshStatisticsError(e: Throwable) {
    // Refresh failures are ignored.
}
