package it.jalbedex.app.domain.usecase.article.recommended

import it.jalbedex.app.entity.articles.Article

import javax.inject.Singleton

/**
 * Use case contract for fetching recommended articles.
 */
@Singleton
interface GetRecommendedArticlesUseCase {
    /**
     * currentMediaId is nullable, so a call with no current media is allowed.
     */
    suspend operator fun invoke(limit: Int, currentMediaId: String?): List<Article>
}
