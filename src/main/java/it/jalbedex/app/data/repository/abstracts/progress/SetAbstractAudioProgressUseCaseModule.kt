/*
 * Dagger binding that supplies SetAbstractAudioProgressUseCaseImpl wherever
 * SetAbstractAudioProgressUseCase is injected; Dagger must itself be able to construct that
 * implementation.
 */
package it.jalbedex.app.data.repository.abstracts.progress

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCase
import it.jalbedex.app.domain.usecase.abstracts.progress.SetAbstractAudioProgressUseCaseImpl

@Module
abstract class SetAbstractAudioProgressUseCaseModule {
    @Binds
    abstract fun bindSetAbstractAudioProgressUseCase(setAbstractAudioProgressUseCaseImpl: SetAbstractAudioProgressUseCaseImpl): SetAbstractAudioProgressUseCase
}
