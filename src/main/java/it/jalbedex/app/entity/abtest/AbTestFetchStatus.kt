/*
 * Two outcomes recording whether fetching an A/B test succeeded or failed.
 */
package it.jalbedex.app.entity.abtest

enum class AbTestFetchStatus {
    SUCCESS, FAILURE
}
