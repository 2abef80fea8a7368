/*
 * Turns the stored current MediaId into a Flow of full Media: the content language is read once
 * per invocation, and each emitted id is resolved through GetMediaUseCase.
 */
package it.jalbedex.app.domain.usecase.contents.current

import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.media.Media
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Get CurrentMediaUpdates
 */
class GetCurrentMediaUpdatesUseCase @Inject constructor(
    private val repository: CurrentMediaRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val getMediaUseCase: GetMediaUseCase
) {

    suspend operator fun invoke(): Flow<Media?> {
        // The language is fixed when the flow is built, so a later language change does not
        // redirect this flow.
        val language = getContentLanguageUseCase()
        return repository.flow(language).map {
            // A null id passes through as null, which tells collectors that no media is currently
            // selected.
            if (it == null) {
                null
            } else {
                getMediaUseCase(it)
            }
        }
    }
}
