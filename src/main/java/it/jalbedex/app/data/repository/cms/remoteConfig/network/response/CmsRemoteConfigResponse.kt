/*
 * Moshi model for the remote-config payload; toCmsRemoteConfig converts each config entry, keeping
 * their order, into the domain model.
 */
package it.jalbedex.app.data.repository.cms.remoteConfig.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.cms.remoteConfig.CmsRemoteConfig

data class CmsRemoteConfigResponse(
    @Json(name = "configs") val configs: List<ConfigResponse>
) {
    fun toCmsRemoteConfig() = CmsRemoteConfig(configs.map { it.toConfig() })
}
