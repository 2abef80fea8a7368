/*
 * Holds a success flag and an action that may be null.
 */
package it.jalbedex.app.domain.usecase.analytics

data class UserFunnelEvent(
    val ok: Boolean,
    val action: String?,
)
