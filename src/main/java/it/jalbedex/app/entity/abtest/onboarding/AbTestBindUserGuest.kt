/*
 * Pairs a done flag with a list of error strings as one result.
 */
package it.jalbedex.app.entity.abtest.onboarding

data class AbTestBindUserGuest(
    val done: Boolean,
    val errors: List<String>
)
