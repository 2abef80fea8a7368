/*
 * Contract for recording reading and listening progress on an AbstractDetail; both setters return
 * a detail that the use cases turn into the current media.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.AbstractDetail

interface AbstractProgressRepository {

    suspend fun setReadProgress(token: UserToken, contentLanguage: ContentLanguage, detail: AbstractDetail, chapterId: Int): AbstractDetail

    suspend fun setAudioProgress(token: UserToken, contentLanguage: ContentLanguage, detail: AbstractDetail, seconds: Int): AbstractDetail

    /**
     * Returns nothing, so callers get no updated detail back from this call.
     */
    suspend fun sendOfflineProgress(userToken: UserToken, contentLanguage: ContentLanguage)
}
