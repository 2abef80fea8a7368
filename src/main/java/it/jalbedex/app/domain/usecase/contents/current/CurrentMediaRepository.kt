/*
 * Keeps the current media selection keyed by content language and hands back only a MediaId, so
 * callers resolve the full Media themselves through GetMediaUseCase.
 */
package it.jalbedex.app.domain.usecase.contents.current

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import kotlinx.coroutines.flow.Flow

/**
 * Retrieve and save media
 */
interface CurrentMediaRepository {

    suspend fun set(media: Media, contentLanguage: ContentLanguage)

    suspend fun get(contentLanguage: ContentLanguage): MediaId?

    suspend fun flow(contentLanguage: ContentLanguage): Flow<MediaId?>

    /**
     * Unlike the other members, this takes no language argument.
     */
    suspend fun clear()
}
