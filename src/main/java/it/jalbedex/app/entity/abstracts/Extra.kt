/*
 * Serializable extra record; its checkout URL, quantity and details value may be null.
 */
package it.jalbedex.app.entity.abstracts

import kotlinx.serialization.Serializable

@Serializable
data class Extra(
    val id: String,
    val type: EExtraType,
    val checkoutUrl: String?,
    val qty: Int?,
    val detailsValue: String?,
)
