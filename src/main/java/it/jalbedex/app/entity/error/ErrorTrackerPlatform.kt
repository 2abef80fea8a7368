/*
 * Closed set of error-tracking platforms, so a when over them needs no else branch.
 */
package it.jalbedex.app.entity.error

sealed class ErrorTrackerPlatform {
    object Sentry : ErrorTrackerPlatform()
    object Firebase : ErrorTrackerPlatform()
}
