/*
 * Tells Hilt to supply ErrorMapperImpl wherever ErrorMapper is injected, across the app-wide
 * component.
 */
package it.jalbedex.app.data.repository.abstracts.error

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.ErrorMapperImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ErrorMapperModule {

    @Binds
    abstract fun bindErrorMapper(errorMapperImpl: ErrorMapperImpl): ErrorMapper

}
