/*
 * Exposes a stream of abstract updates in the user's current content language by resolving that
 * language and passing it to the repository.
 */
package it.jalbedex.app.domain.usecase.abstracts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetAbstractsUpdatesUseCase @Inject constructor(
    private val repository: AbstractRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * The language is read once, when invoke runs, and passed as a value, so the returned flow
     * stays tied to that language.
     */
    suspend operator fun invoke(): Flow<List<AbstractUpdate>> =
        repository.getAbstractUpdates(contentLanguage = getContentLanguageUseCase())
}
