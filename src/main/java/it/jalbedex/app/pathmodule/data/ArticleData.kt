/*
 * Bundles an article detail, its abstracts and a user into one immutable value.
 */
package it.jalbedex.app.pathmodule.data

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
         * The mock leaves the abstracts list empty.
         */
        fun mock() = ArticleData(
            ArticleDetail.mock(),
            emptyList(),
            User.mock()
        )
    }
}
