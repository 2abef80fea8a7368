/*
 * Serves abstracts for one content language by combining a remote API with a per-language local
 * database. The fetch methods call the API through the auth error interceptor, convert the
 * response to a detail preview, pass it through nullToError and save it via save. The load methods
 * read only from the database, so they see what the fetches or other callers stored. Update lists
 * come from the database as a Flow.
 */
package it.jalbedex.app.data.repository.abstracts.free

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.free.network.AbstractApi
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abstracts.AbstractRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AbstractRepositoryImpl @Inject constructor(
  private val api: AbstractApi,
  private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
  private val database: ContentDatabase
): AbstractRepository {

  /**
   * Each list emitted by the DAO flow is converted element by element into domain updates.
   */
  override suspend fun getAbstractUpdates(
    contentLanguage: ContentLanguage
  ): Flow<List<AbstractUpdate>> =
    database.get(contentLanguage).abstractDao().getAbstractsUpdates().map { updates ->
      updates.map { it.toAbstractUpdate() }
    }

  override suspend fun fetchById(
    abstractId: String,
    token: UserToken,
    contentLanguage: ContentLanguage
  ): AbstractDetailPreview {
    // The request runs inside the interceptor, and the bearer header uses the userToken it passes
    // to the lambda rather than token directly.
    val abstractResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.GetAbstractPreview) { userToken ->
      api.getBookById(userToken.bearerToken, contentLanguage.code, abstractId)
    }
    // also saves the value nullToError returns under the same content language, then returns that
    // value unchanged.
    return abstractResponse.toAbstractDetailPreview().nullToError().also { save(it, contentLanguage) }
  }

  override suspend fun fetchBySlug(
    abstractSlug: String,
    token: UserToken,
    contentLanguage: ContentLanguage
  ): AbstractDetailPreview {
    val abstractResponse = apiAuthErrorInterceptor.execute(token, RequestExtra.GetAbstractPreview) { userToken ->
      api.getBookBySlug(userToken.bearerToken, contentLanguage.code, abstractSlug)
    }
    return abstractResponse.toAbstractDetailPreview().nullToError().also { save(it, contentLanguage) }
  }

  /**
   * mapNotNull drops rows whose conversion yields null, so the result can be shorter than
   * abstractsIds.
   */
  override suspend fun loadAbstract(abstractsIds: List<String>, contentLanguage: ContentLanguage): List<Abstract> =
    database.get(contentLanguage).abstractDao().getAbstracts(abstractsIds).mapNotNull { it.toAbstract() }

  /**
   * Returns null when the DAO finds no detail row for abstractId; loadInitialPreview is forwarded
   * unchanged to the conversion.
   */
  override suspend fun loadById(
    abstractId: String,
    contentLanguage: ContentLanguage,
    loadInitialPreview: Boolean?
  ): AbstractDetailPreview? =
    database.get(contentLanguage).abstractDao()
      .getAbstractDetail(abstractId)?.toAbstractDetailPreview(loadInitialPreview)

  override suspend fun save(preview: AbstractDetailPreview, contentLanguage: ContentLanguage) {
    database.insertAbstract(contentLanguage, preview)
  }
}
