/*
 * Hilt module in the singleton component that binds the audio-progress use case interface to its
 * implementation, so injecting SetTheUpdatesAudioProgressUseCase supplies a
 * SetTheUpdatesAudioProgressUseCaseImpl built by Hilt.
 */
package it.jalbedex.app.data.repository.theupdate

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.theupdate.SetTheUpdatesAudioProgressUseCase
import it.jalbedex.app.domain.usecase.theupdate.SetTheUpdatesAudioProgressUseCaseImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SetTheUpdatesAudioProgressUseCaseModule {
    @Binds
    abstract fun bindSetTheUpdatesAudioProgressUseCase(
        setTheUpdatesAudioProgressUseCaseImpl: SetTheUpdatesAudioProgressUseCaseImpl,
    ): SetTheUpdatesAudioProgressUseCase
}
