/*
 * Moshi model for one remote-config entry, read from the JSON keys named in its annotations and
 * turned into the domain Config by toConfig.
 */
package it.jalbedex.app.data.repository.cms.remoteConfig.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.cms.remoteConfig.Config

data class ConfigResponse(
        @Json(name = "param") val param: String,
        @Json(name = "label") val label: String,
        @Json(name = "str_val") val strVal: String? = null,
        @Json(name = "int_val") val minVersion: Int? = null,
        @Json(name = "date_val") val dateVal: String? = null
) {

    fun toConfig() = Config(
            param = param,
            label = label,
            strVal = strVal,
            intValue = minVersion,
            dateVal = dateVal
    )
}
