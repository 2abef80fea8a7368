package it.jalbedex.app.domain.usecase.contents.current

import it.jalbedex.app.entity.media.Media
import javax.inject.Singleton

/**
 * Set the current selected media
 */
@Singleton
interface SetCurrentMediaUseCase {

    /**
     * Callers pass only the media. The implementation chooses the language it is stored under.
     */
    suspend operator fun invoke(media: Media)
}
