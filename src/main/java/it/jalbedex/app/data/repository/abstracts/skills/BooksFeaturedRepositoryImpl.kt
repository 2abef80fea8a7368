/*
 * Fetches the featured books for one skill and module from SkillApi, stores their abstracts in the
 * content database, then returns them. The network call runs inside
 * ApiAuthErrorInterceptor.execute, whose lambda argument supplies the bearer token. The response
 * is mapped to BooksFeatured and passed through nullToError, and its booksFeatured list is saved
 * under the request's content language.
 */
package it.jalbedex.app.data.repository.abstracts.skills

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.skill.network.SkillApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksFeaturedRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.skill.BooksFeatured
import javax.inject.Inject

class BooksFeaturedRepositoryImpl @Inject constructor(
    private val api: SkillApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase,

    ) : BooksFeaturedRepository {

    override suspend fun getBooksFeatured(
        token: UserToken,
        contentLanguage: ContentLanguage,
        idSkill: String,
        idModule: String
    ): BooksFeatured {
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            api.getBooksFeatured(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                skillId = idSkill,
                moduleId = idModule,
            )
        }

        // nullToError yields a non-null BooksFeatured here, so its list is read below without a
        // null check.
        val booksFeatured = response.toBooksFeatured().nullToError()

        // Saving runs before the return, so if the insert throws, the caller gets the exception
        // instead of the data.
        saveBooksFeatured(contentLanguage, booksFeatured.booksFeatured)

        return booksFeatured
    }

    private suspend fun saveBooksFeatured(contentLanguage: ContentLanguage, abstracts: List<Abstract>) {
        database.insertAbstracts(contentLanguage, abstracts)
    }

}
