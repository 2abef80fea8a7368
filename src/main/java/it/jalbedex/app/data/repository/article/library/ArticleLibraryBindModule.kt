/*
 * Tells Dagger to supply ArticleLibraryRepositoryImpl wherever ArticleLibraryRepository is
 * requested.
 */
package it.jalbedex.app.data.repository.article.library

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.article.library.ArticleLibraryRepository

@Module
abstract class ArticleLibraryBindModule {

    @Binds
    abstract fun bindRepository(repository: ArticleLibraryRepositoryImpl): ArticleLibraryRepository

}
