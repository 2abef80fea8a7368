/*
 * Binds FeedbackRepositoryImpl as the FeedbacksRepository implementation, so code that depends on
 * the domain interface receives it.
 */
package it.jalbedex.app.data.repository.feedbacks

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.feedbacks.FeedbacksRepository

@Module
abstract class FavouriteQuoteBindModule {

    @Binds
    abstract fun bindRepository(repository: FeedbackRepositoryImpl): FeedbacksRepository
}
