/*
 * Resolves an A/B test variant for a slug, preferring a copy cached in Room and otherwise asking
 * the network. get reads the DAO and maps the stored entity. On a miss it awaits fetch. On a hit
 * it returns the cached value at once and runs fetch in a GlobalScope coroutine. fetch builds a
 * pre-login or post-login request, maps the response, may store it, and passes
 * defaultVariantMapper to catchSuspend as the fallback. Callers supply the mappers that convert
 * between response, domain value and database entity.
 */
package it.jalbedex.app.data.repository.abtest.datasource

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abtest.database.AbTestDatabaseEntity
import it.jalbedex.app.data.repository.abtest.network.AbTestApi
import it.jalbedex.app.data.repository.abtest.network.request.AbTestVariantRequest
import it.jalbedex.app.data.repository.abtest.network.response.AbTestVariantResponse
import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.visitor.Visitor

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope

class AbTestDataSource @Inject constructor(
    private val api: AbTestApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
    private val database: AppRoomDatabase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
) {

    /**
     * A stored entity for which databaseLoadMapper returns null is treated as a miss, so the
     * caller waits for the network instead of getting a cached value.
     */
    suspend fun <T> get(
        slug: AbTestSlug,
        visitor: Visitor,
        mapper: (AbTestVariantResponse, AbTestSlug) -> T?,
        defaultVariantMapper: () -> T?,
        databaseSaveMapper: (T) -> AbTestDatabaseEntity,
        databaseLoadMapper: (AbTestDatabaseEntity) -> T?,
    ): T? {
        val local = database.abTestDao().get(slug = slug)
            ?.let(databaseLoadMapper)

        return if (local == null) {
            // saveIfNotTerminated is true here, so the first fetched variant is stored whether or
            // not the test has a winner, and the next call for this slug takes the cached branch.
            fetch(
                slug = slug,
                visitor = visitor,
                saveIfNotTerminated = true,
                mapper = mapper,
                defaultVariantMapper = defaultVariantMapper,
                databaseSaveMapper = databaseSaveMapper,
            )
        } else {
            // Serve the cached variant and refresh it in the background
            GlobalScope.launchSafe {
                // The result of this launched fetch is discarded; it only has an effect through
                // the database write.
                fetch(
                    slug = slug,
                    visitor = visitor,
                    saveIfNotTerminated = false,
                    mapper = mapper,
                    defaultVariantMapper = defaultVariantMapper,
                    databaseSaveMapper = databaseSaveMapper,
                )
            }

            local
        }
    }

    private suspend fun <T> fetch(
        slug: AbTestSlug,
        visitor: Visitor,
        saveIfNotTerminated: Boolean,
        mapper: (AbTestVariantResponse, AbTestSlug) -> T?,
        defaultVariantMapper: () -> T?,
        databaseSaveMapper: (T) -> AbTestDatabaseEntity,
    ): T? {
        return catchSuspend(
            {
                val response = apiErrorInterceptor.execute(RequestExtra.AbTestVariant) {
                    when (slug) {
                        AbTestSlug.PRE_LOGIN -> {
                            val request = AbTestVariantRequest.buildPreLogin(
                                abTestSlug = slug,
                                visitor = visitor,
                            )
                            api.getAbTestVariant(request)
                        }
                        else -> {
                            // Post-login slugs need the user token, which is used both inside the
                            // request and as the bearer token for the call.
                            val token = getUserTokenUseCase.executeUnsafe()
                            val request = AbTestVariantRequest.buildPostLogin(
                                abTestSlug = slug,
                                userToken = token,
                            )
                            api.getAbTestVariant(token.bearerToken, request)
                        }
                    }
                }

                // A null from mapper throws here, inside the block given to catchSuspend, so it
                // takes the same path as a failed request.
                val variant = mapper(response, slug)!!

                // Background refreshes only persist the variant once the test has a winner
                if (saveIfNotTerminated || response.hasWinner == true) {
                    // A null hasWinner counts as no winner, so a background refresh skips this
                    // write.
                    database.abTestDao().insert(
                        abTest = databaseSaveMapper(variant),
                    )
                }

                variant
            }
        ) { defaultVariantMapper() }
    }
}
