/*
 * Dagger module that binds SetArticleAudioProgressUseCaseImpl as the implementation injected
 * wherever SetArticleAudioProgressUseCase is requested.
 */
package it.jalbedex.app.data.repository.article.progress

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.article.progress.SetArticleAudioProgressUseCase
import it.jalbedex.app.domain.usecase.article.progress.SetArticleAudioProgressUseCaseImpl

@Module
abstract class SetArticleAudioProgressUseCaseModule {
    @Binds
    abstract fun bindSetArticleAudioProgressUseCase(setArticleAudioProgressUseCaseImpl: SetArticleAudioProgressUseCaseImpl): SetArticleAudioProgressUseCase
}
