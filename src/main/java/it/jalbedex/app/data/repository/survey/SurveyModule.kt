/*
 * Dagger module that supplies SurveyRepositoryImpl wherever SurveyRepository is injected.
 */
package it.jalbedex.app.data.repository.survey

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.survey.SurveyRepository

@Module
internal abstract class SurveyModule {

    @Binds
    abstract fun bindRepository(
        subscriptionCancelSurveyRepositoryImpl: SurveyRepositoryImpl
    ): SurveyRepository
}
