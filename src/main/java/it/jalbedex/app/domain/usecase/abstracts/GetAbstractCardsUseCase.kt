/*
 * Loads Abstract cards for a list of ids by reading the current content language and passing both
 * to AbstractRepository.loadAbstract, returning its list unchanged, with no policy choice or token
 * involved.
 */
package it.jalbedex.app.domain.usecase.abstracts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import javax.inject.Inject

class GetAbstractCardsUseCase @Inject constructor(
    private val repository: AbstractRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(abstractIds: List<String>): List<Abstract> {
        val language = getContentLanguageUseCase()
        return repository.loadAbstract(
            abstractsIds = abstractIds,
            contentLanguage = language,
        )
    }
}
