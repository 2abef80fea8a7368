/*
 * Keeps the user's article library in step between the server and a local database chosen per
 * ContentLanguage. fetch downloads the favourites through the auth-error wrapper, drops entries
 * that do not convert and stores the rest. load reads the stored library back. set changes one
 * article's membership on the server, then mirrors that change in the local row.
 */
package it.jalbedex.app.data.repository.article.library

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.article.ArticleLibraryDatabaseUpdate
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.article.library.network.ArticleLibraryApi
import it.jalbedex.app.domain.usecase.article.library.ArticleLibraryRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.articles.Article
import javax.inject.Inject

class ArticleLibraryRepositoryImpl @Inject constructor(
    private val api: ArticleLibraryApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : ArticleLibraryRepository {

    override suspend fun fetch(
        token: UserToken,
        contentLanguage: ContentLanguage
    ): List<Article> {
        // The bearer comes from the token that execute passes to the lambda, but the user id comes
        // from the original token. Items whose toArticle returns null are dropped, and the list is
        // saved before it is returned.
        return apiAuthErrorInterceptor
            .execute(token, RequestExtra.GetFavouriteArticles) { userToken ->
                api.getFavourites(userToken.bearerToken, contentLanguage.code, token.id)
            }
            .mapNotNull { it.toArticle() }
            .also { save(it, contentLanguage) }
    }

    override suspend fun load(
        contentLanguage: ContentLanguage
    ): List<Article> {
        // Reads only the database for this language. Rows that fail conversion are skipped, so an
        // empty or unconvertible store yields an empty list.
        return database
            .get(contentLanguage)
            .articleDao()
            .getLibraryArticles()
            .mapNotNull { it.toArticle() }
    }

    override suspend fun save(
        articles: List<Article>,
        contentLanguage: ContentLanguage
    ) {
        database.insertArticles(contentLanguage, articles)
    }

    override suspend fun set(
        token: UserToken,
        contentLanguage: ContentLanguage,
        articleId: String,
        library: Boolean
    ) {
        // The local row is written only after the server call returns. If execute throws, the
        // database keeps its previous library flag.
        if (library) {
            // Add article to the user library.
            apiAuthErrorInterceptor
                .execute(token, RequestExtra.AddAbstractToFavourites) { userToken ->
                    api.addFavourite(userToken.bearerToken, contentLanguage.code, token.id, articleId)
                }
        } else {
            // Remove article from the user library.
            apiAuthErrorInterceptor
                .execute(token, RequestExtra.RemoveAbstractFromFavourites) { userToken ->
                    api.removeFavourite(userToken.bearerToken, contentLanguage.code, token.id, articleId)
                }
        }

        // Update database row.
        updateAbstractLibrary(articleId, library, contentLanguage)
    }

    private suspend fun updateAbstractLibrary(articleId: String, library: Boolean, contentLanguage: ContentLanguage) {
        database
            .get(contentLanguage)
            .articleDao()
            .updateLibrary(
                ArticleLibraryDatabaseUpdate(
                    articleId = articleId,
                    library = library,
                )
            )
    }

}
