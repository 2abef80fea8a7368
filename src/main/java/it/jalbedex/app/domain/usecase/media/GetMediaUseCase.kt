/*
 * Declares a suspending lookup that turns a MediaId into its Media, with loading left to
 * implementations.
 */
package it.jalbedex.app.domain.usecase.media

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Singleton

@Singleton
interface GetMediaUseCase {
    suspend operator fun invoke(mediaId: MediaId): Media
}
