/*
 * JSON body of the activation POST; the bundle field is serialized under the key "package".
 */
package it.jalbedex.app.data.repository.subscriptions.activation.network.request

import com.squareup.moshi.Json

internal data class SubscriptionActivationRequest(
    @Json(name = "sku") val sku: String,
    @Json(name = "token") val token: String,
    @Json(name = "package") val bundle: String = "it.jalbedex.app",
)
