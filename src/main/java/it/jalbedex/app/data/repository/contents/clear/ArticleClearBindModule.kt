/*
 * Dagger module that binds ClearContentsRepositoryImpl as the ContentsClearRepository
 * implementation wherever that interface is injected.
 */
package it.jalbedex.app.data.repository.contents.clear

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.contents.clear.ContentsClearRepository

@Module
abstract class ArticleClearBindModule {
    @Binds
    abstract fun bindRepository(repository: ClearContentsRepositoryImpl): ContentsClearRepository
}
