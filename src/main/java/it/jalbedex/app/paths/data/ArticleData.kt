/*
 * Bundles one article's detail, its abstracts and a user into a single immutable value.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.ArticleDetail

data class ArticleData(
    val article: ArticleDetail,
    val abstracts: List<Abstract>,
    val user: User
) {
    companion object {
        /**
         * Builds a placeholder from the entity mocks, with an empty abstracts list.
         */
        fun mock() = ArticleData(
            article = ArticleDetail.mock(),
            abstracts = listOf(),
            user = User.mock()
        )
    }
}
