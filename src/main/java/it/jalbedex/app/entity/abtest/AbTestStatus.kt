/*
 * Lifecycle state of an A/B test, which is either active or terminated.
 */
package it.jalbedex.app.entity.abtest

enum class AbTestStatus {
    ACTIVE, TERMINATED
}
