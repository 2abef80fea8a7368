/*
 * Dagger module binding ContentLanguageRepositoryImpl as the implementation supplied for
 * ContentLanguageRepository injections.
 */
package it.jalbedex.app.data.repository.user.language.content

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.language.content.ContentLanguageRepository

@Module
abstract class ContentLanguageBindModule {
    @Binds abstract fun bindRepository(repository: ContentLanguageRepositoryImpl): ContentLanguageRepository
}
