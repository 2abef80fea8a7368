/*
 * Bundles an article's detail, its abstracts and the user into one value. mock() fills it from the
 * mock() factories of ArticleDetail and User and leaves abstracts empty.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail

data class ArticleData(
    val article: ArticleDetail,
    val abstracts: List<Abstract>,
    val user: User
) {
    companion object {
        fun mock() = ArticleData(
            article = ArticleDetail.mock(),
            abstracts = emptyList(),
            user = User.mock()
        )
    }
}
