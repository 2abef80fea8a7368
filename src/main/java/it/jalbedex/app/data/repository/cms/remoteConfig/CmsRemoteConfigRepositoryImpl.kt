/*
 * Calls the CMS API and maps its response into the domain CmsRemoteConfig through the response's
 * own converter.
 */
package it.jalbedex.app.data.repository.cms.remoteConfig

import it.jalbedex.app.data.repository.cms.CmsApi
import it.jalbedex.app.domain.usecase.cms.remoteConfig.CmsRemoteConfigRepository
import it.jalbedex.app.entity.cms.remoteConfig.CmsRemoteConfig

import javax.inject.Inject

class CmsRemoteConfigRepositoryImpl @Inject constructor(
    private val api: CmsApi
) : CmsRemoteConfigRepository {

    override suspend fun getRemoteConfig(): CmsRemoteConfig {
        // Nothing is cached here, so every call goes back to the API.
        return api.getRemoteConfig().toCmsRemoteConfig()
    }
}
