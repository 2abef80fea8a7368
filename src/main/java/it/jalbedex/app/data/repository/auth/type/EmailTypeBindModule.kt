/*
 * Hilt binding installed in the singleton component, so each injection of EmailTypeRepository
 * receives an EmailTypeRepositoryImpl.
 */
package it.jalbedex.app.data.repository.auth.type

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.auth.type.EmailTypeRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class EmailTypeBindModule {

    @Binds
    abstract fun bindRepository(repository: EmailTypeRepositoryImpl): EmailTypeRepository

}
