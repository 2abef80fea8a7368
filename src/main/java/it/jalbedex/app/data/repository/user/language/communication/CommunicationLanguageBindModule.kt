/*
 * Dagger module that makes CommunicationLanguageRepositoryImpl the injected implementation of
 * CommunicationLanguageRepository, connecting the abstract binding to its concrete class.
 */
package it.jalbedex.app.data.repository.user.language.communication

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.language.communication.CommunicationLanguageRepository

@Module
abstract class CommunicationLanguageBindModule {
    @Binds abstract fun bindRepository(repository: CommunicationLanguageRepositoryImpl): CommunicationLanguageRepository
}
