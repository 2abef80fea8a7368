/*
 * Dagger module that binds GetContentLanguageUseCaseImpl to GetContentLanguageUseCase, so classes
 * injecting the use case interface receive that implementation.
 */
package it.jalbedex.app.data.repository.user.language.content

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCaseImpl

@Module
abstract class GetContentLanguageUseCaseModule {
    @Binds abstract fun bindGetContentLanguageUseCase(getContentLanguageUseCaseImpl: GetContentLanguageUseCaseImpl): GetContentLanguageUseCase
}
