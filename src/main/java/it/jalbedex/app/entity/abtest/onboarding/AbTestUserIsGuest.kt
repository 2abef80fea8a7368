/*
 * Wraps a single guest flag in a data class.
 */
package it.jalbedex.app.entity.abtest.onboarding

data class AbTestUserIsGuest(
    val guest: Boolean
)
