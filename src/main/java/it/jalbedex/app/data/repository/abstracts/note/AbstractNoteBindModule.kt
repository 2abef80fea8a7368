/*
 * Hilt module in the singleton component that makes AbstractNoteRepositoryImpl the object injected
 * wherever AbstractNoteRepository is requested.
 */
package it.jalbedex.app.data.repository.abstracts.note

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.abstracts.note.AbstractNoteRepository

@Module
@InstallIn(SingletonComponent::class)
internal abstract class AbstractNoteBindModule {
    @Binds
    abstract fun bindRepository(repository: AbstractNoteRepositoryImpl): AbstractNoteRepository
}
