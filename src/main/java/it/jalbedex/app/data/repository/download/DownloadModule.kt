/*
 * Binds DownloadRepository to DownloadRepositoryImpl, so Dagger injects the implementation
 * wherever the interface is requested.
 */
package it.jalbedex.app.data.repository.download

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.download.DownloadRepository

@Module
abstract class DownloadModule {
    @Binds
    abstract fun bindRepository(
        repository: DownloadRepositoryImpl
    ): DownloadRepository
}
