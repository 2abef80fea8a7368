/*
 * Defines the storage contract for abstract details. A remote fetch needs a user token, while
 * local save and load need only the id and content language.
 */
package it.jalbedex.app.domain.usecase.abstracts.detail

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.AbstractDetail

interface AbstractDetailRepository {

    suspend fun fetch(
        token: UserToken,
        contentLanguage: ContentLanguage,
        abstractId: String,
    ): AbstractDetail

    suspend fun save(
        abstractDetail: AbstractDetail,
        contentLanguage: ContentLanguage,
    )

    /**
     * A null result is what lets GetAbstractDetailUseCaseImpl's LocalFirst branch fall through to
     * the network.
     */
    suspend fun load(abstractId: String, contentLanguage: ContentLanguage): AbstractDetail?
}
