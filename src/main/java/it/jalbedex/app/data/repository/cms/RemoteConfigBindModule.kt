/*
 * Hilt singleton-component module that supplies CmsRemoteConfigRepositoryImpl whenever
 * CmsRemoteConfigRepository is injected.
 */
package it.jalbedex.app.data.repository.cms

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.data.repository.cms.remoteConfig.CmsRemoteConfigRepositoryImpl
import it.jalbedex.app.domain.usecase.cms.remoteConfig.CmsRemoteConfigRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class RemoteConfigBindModule {
    /**
     * Dagger generates the delegation from the parameter type to the return type, so no factory
     * code is written here.
     */
    @Binds
    abstract fun bindRepository(repository: CmsRemoteConfigRepositoryImpl): CmsRemoteConfigRepository
}
