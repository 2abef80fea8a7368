/*
 * Hilt module in the singleton component that binds SetBookAudioProgressUseCaseImpl to
 * SetBookAudioProgressUseCase, and because @Binds only maps the type, Hilt must be able to
 * construct the implementation itself.
 */
package it.jalbedex.app.data.repository.book

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.book.SetBookAudioProgressUseCase
import it.jalbedex.app.domain.usecase.book.SetBookAudioProgressUseCaseImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class SetBookAudioProgressUseCaseModule {

    @Binds
    abstract fun bindSetBookAudioProgressUseCase(
        setBookAudioProgressUseCaseImpl: SetBookAudioProgressUseCaseImpl
    ): SetBookAudioProgressUseCase
}
