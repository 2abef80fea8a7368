/*
 * Saves the given media as current under the content language read at call time, the same key the
 * get use cases read with.
 */
package it.jalbedex.app.domain.usecase.contents.current

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.media.Media
import javax.inject.Inject

/**
 * Implementation of [SetCurrentMediaUseCase].
 */
class SetCurrentMediaUseCaseImpl @Inject constructor(
    private val repository: CurrentMediaRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) : SetCurrentMediaUseCase {

    /**
     * Set the current media
     */
    override suspend operator fun invoke(media: Media) {
        // The language is read on every call, so a selection is stored under whichever language is
        // active at that moment.
        val language = getContentLanguageUseCase()
        repository.set(media, language)
    }
}
