/*
 * Entry point for recording audio progress, in seconds, for an article; callers invoke it like a
 * function.
 */
package it.jalbedex.app.domain.usecase.article.progress

import it.jalbedex.app.entity.articles.ArticleDetail

import javax.inject.Singleton

@Singleton
interface SetArticleAudioProgressUseCase {

    suspend operator fun invoke(
        article: ArticleDetail,
        seconds: Int
    )

}
