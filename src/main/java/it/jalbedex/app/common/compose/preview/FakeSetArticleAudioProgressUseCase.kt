/*
 * Implements SetArticleAudioProgressUseCase by ignoring the article and its seconds value, so no
 * progress is recorded.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.article.progress.SetArticleAudioProgressUseCase
import it.jalbedex.app.entity.articles.ArticleDetail

class FakeSetArticleAudioProgressUseCase : SetArticleAudioProgressUseCase {
    override suspend fun invoke(article: ArticleDetail, seconds: Int) {
        // no-op
    }
}
