/*
 * Hilt module in the singleton component that binds CategoryRepositoryImpl to CategoryRepository
 * and CategoryClearRepositoryImpl to CategoryClearRepository, so Hilt constructs each
 * implementation itself.
 */
package it.jalbedex.app.data.repository.category

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.domain.usecase.categories.CategoryClearRepository
import it.jalbedex.app.domain.usecase.categories.CategoryRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class CategoriesBindModule {

    @Binds
    abstract fun bindRepository(repository: CategoryRepositoryImpl): CategoryRepository

    @Binds
    abstract fun bindClearRepository(repository: CategoryClearRepositoryImpl): CategoryClearRepository

}
