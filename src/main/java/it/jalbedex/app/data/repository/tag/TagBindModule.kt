/*
 * Dagger module that binds TagRepository to TagRepositoryImpl for injection.
 */
package it.jalbedex.app.data.repository.tag

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.tag.TagRepository

@Module
internal abstract class TagBindModule {
    @Binds abstract fun bindRepository(repository: TagRepositoryImpl): TagRepository
}
