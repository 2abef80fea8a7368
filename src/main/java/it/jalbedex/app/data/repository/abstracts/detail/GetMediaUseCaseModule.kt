/*
 * Binds GetMediaUseCaseImpl as the injected GetMediaUseCase, so consumers receive the
 * implementation through the interface type.
 */
package it.jalbedex.app.data.repository.abstracts.detail

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCaseImpl

@Module
abstract class GetMediaUseCaseModule {

    @Binds
    abstract fun bindGetMediaUseCase(getMediaUseCaseImpl: GetMediaUseCaseImpl): GetMediaUseCase
}
