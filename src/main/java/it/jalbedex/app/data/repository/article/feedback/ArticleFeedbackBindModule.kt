/*
 * Hilt binding for ViewModel-scoped code that satisfies requests for ArticleFeedbackRepository
 * with ArticleFeedbackRepositoryImpl. Hilt builds that class through its @Inject constructor.
 */
package it.jalbedex.app.data.repository.article.feedback

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import it.jalbedex.app.domain.usecase.article.feedback.ArticleFeedbackRepository

@Module
@InstallIn(ViewModelComponent::class)
abstract class ArticleFeedbackBindModule {

	@Binds
	abstract fun bindRepository(repository: ArticleFeedbackRepositoryImpl): ArticleFeedbackRepository
}
