/*
 * Contract for supplying the CMS remote configuration to use cases.
 */
package it.jalbedex.app.domain.usecase.cms.remoteConfig

import it.jalbedex.app.entity.cms.remoteConfig.CmsRemoteConfig

interface CmsRemoteConfigRepository {

    suspend fun getRemoteConfig(): CmsRemoteConfig
}
