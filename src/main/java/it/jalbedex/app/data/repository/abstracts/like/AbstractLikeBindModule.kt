/*
 * Dagger module that hands out AbstractFeedbackRepositoryImpl wherever an
 * AbstractFeedbackRepository is injected.
 */
package it.jalbedex.app.data.repository.abstracts.like

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.feedback.AbstractFeedbackRepository

@Module
internal abstract class AbstractLikeBindModule {

    @Binds
    abstract fun bindRepository(repository: AbstractFeedbackRepositoryImpl): AbstractFeedbackRepository
}
