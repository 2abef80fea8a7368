/*
 * Contract for saving a user's article progress, either as a chapter or as audio seconds; each
 * call takes the user token and content language and returns an ArticleDetail.
 */
package it.jalbedex.app.domain.usecase.article.progress

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.ArticleDetail

interface ArticleProgressRepository {

    suspend fun setReadProgress(
        token: UserToken,
        contentLanguage:  ContentLanguage,
        article: ArticleDetail,
        chapter: Int
    ): ArticleDetail

    suspend fun setAudioProgress(
        token: UserToken,
        contentLanguage:  ContentLanguage,
        article: ArticleDetail,
        seconds: Int
    ): ArticleDetail

}
