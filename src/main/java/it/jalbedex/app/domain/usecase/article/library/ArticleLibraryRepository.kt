/*
 * Declares storage for library articles: a local store read and written per content language, and
 * a side that takes a user token to fetch the list or mark one article.
 */
package it.jalbedex.app.domain.usecase.article.library

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.Article

interface ArticleLibraryRepository {
	suspend fun load(contentLanguage: ContentLanguage): List<Article>
	suspend fun save(articles: List<Article>, contentLanguage: ContentLanguage)
	suspend fun fetch(
		token: UserToken,
		contentLanguage: ContentLanguage
	): List<Article>
	suspend fun set(
		token: UserToken,
		contentLanguage: ContentLanguage,
		articleId: String,
		library: Boolean
	)
}
