/*
 * Dagger module that makes BooksOthersRepositoryImpl the injected implementation of
 * BooksOthersRepository.
 */
package it.jalbedex.app.data.repository.abstracts.skills

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksOthersRepository

@Module
abstract class BooksOthersBindModule {

    @Binds
    abstract fun bindRepository(repository: BooksOthersRepositoryImpl): BooksOthersRepository

}
