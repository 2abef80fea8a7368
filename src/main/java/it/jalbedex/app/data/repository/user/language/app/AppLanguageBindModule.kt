/*
 * Dagger module that binds AppLanguageRepositoryImpl as the implementation supplied wherever
 * AppLanguageRepository is injected.
 */
package it.jalbedex.app.data.repository.user.language.app

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.language.app.AppLanguageRepository

@Module
abstract class AppLanguageBindModule {
    @Binds abstract fun bindRepository(repository: AppLanguageRepositoryImpl): AppLanguageRepository
}
