/*
 * Wraps the list of remote config entries; mock() returns an empty one.
 */
package it.jalbedex.app.entity.cms.remoteConfig

data class CmsRemoteConfig(
    val configs: List<Config>
) {
    companion object {
        fun mock() = CmsRemoteConfig(listOf())
    }
}
