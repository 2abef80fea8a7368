package it.jalbedex.app.domain.usecase.contents.current

import javax.inject.Inject

/**
 * Implementation of [ClearCurrentMediaUseCase].
 * Use case to unset the current media selection.
 */
class ClearCurrentMediaUseCaseImpl @Inject constructor(
    private val repository: CurrentMediaRepository
) : ClearCurrentMediaUseCase {

    /**
     * Unset the current media.
     */
    override suspend operator fun invoke() {
        // Delegates to the repository's clear, which takes no language argument.
        repository.clear()
    }
}
