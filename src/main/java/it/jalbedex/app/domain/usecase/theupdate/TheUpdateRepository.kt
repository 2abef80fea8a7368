/*
 * Declares the data contract for The Update content: a paged listing filtered by text, categories,
 * tags and order; detail lookup by id or by slug; saving audio playback progress; and a web app
 * auth token. Every suspend call needs both a UserToken and a ContentLanguage, so callers must
 * resolve both before calling. The token getter needs neither.
 */
package it.jalbedex.app.domain.usecase.theupdate

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

interface TheUpdateRepository {

    /**
     * Fetch The Update list
     */
    suspend fun fetchUpdates(
        contentLanguage: ContentLanguage,
        text: String?,
        categories: List<String>,
        tags: List<String>,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        token: UserToken
    ): PagedList<TheUpdate>


    /**
     * Fetch The Update detail
     */
    suspend fun fetchDetail(token: UserToken, contentLanguage: ContentLanguage, theUpdateId: String): TheUpdateDetail


    /**
     * Fetch The Update Detail By Slug
     */
    suspend fun fetchDetailBySlug(token: UserToken, contentLanguage: ContentLanguage, slug: String): TheUpdateDetail

    /**
     * Save the audio progress for current user token
     */
    suspend fun setAudioProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        theUpdateId: String,
        seconds: Int
    ): CurrentProgress

    /**
     * This is not a suspend function and takes no user token, so implementations must return the
     * value without suspending.
     */
    fun getWebAppAuthToken(): String
}
