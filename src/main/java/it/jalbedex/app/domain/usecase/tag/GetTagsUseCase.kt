/*
 * Returns the tags for the current content language by reading that language first and passing it
 * to TagRepository.fetch.
 */
package it.jalbedex.app.domain.usecase.tag

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.tag.Tag
import javax.inject.Inject

class GetTagsUseCase @Inject constructor(
    private val repository: TagRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(): List<Tag> {
        val language = getContentLanguageUseCase()
        return repository.fetch(language)
    }
}
