/*
 * Dagger module that binds BooksFeaturedRepositoryImpl as the implementation injected wherever
 * BooksFeaturedRepository is requested.
 */
package it.jalbedex.app.data.repository.abstracts.skills

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksFeaturedRepository

@Module
abstract class BooksFeaturedBindModule {

    @Binds
    abstract fun bindRepository(repository: BooksFeaturedRepositoryImpl): BooksFeaturedRepository

}
