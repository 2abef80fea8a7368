/*
 * Forwards each request for the CMS remote configuration to the injected repository, adding no
 * caching or transformation of its own.
 */
package it.jalbedex.app.domain.usecase.cms.remoteConfig

import it.jalbedex.app.entity.cms.remoteConfig.CmsRemoteConfig
import javax.inject.Inject

/**
 * Use case to get the CmsRemoteConfig.
 */
class GetCmsRemoteConfigUseCase @Inject constructor(
    private val repository: CmsRemoteConfigRepository
) {

    /**
     * Get CmsRemoteConfig
     */
    suspend fun getRemoteConfig(): CmsRemoteConfig {
        return repository.getRemoteConfig()
    }
}
