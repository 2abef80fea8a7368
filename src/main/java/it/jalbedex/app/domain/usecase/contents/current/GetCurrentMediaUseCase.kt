/*
 * Returns the current media once for the active content language by looking up the stored MediaId
 * and resolving it to a full Media.
 */
package it.jalbedex.app.domain.usecase.contents.current

import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.media.Media
import javax.inject.Inject

class GetCurrentMediaUseCase @Inject constructor(
    private val repository: CurrentMediaRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getMediaUseCase: GetMediaUseCase

) {

    suspend operator fun invoke(): Media? {
        val language = getContentLanguageUseCase()
        // The ?.let skips the media lookup when no id is stored and returns null.
        return repository.get(language)?.let {
            getMediaUseCase(it)
        }
    }
}
