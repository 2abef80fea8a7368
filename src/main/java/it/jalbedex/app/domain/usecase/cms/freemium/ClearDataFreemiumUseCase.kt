package it.jalbedex.app.domain.usecase.cms.freemium

import javax.inject.Inject

/**
 * This use case allows you to clear data freemium in local
 */
class ClearDataFreemiumUseCase @Inject constructor(
    private val repository: FreemiumRepository,
) {
    /**
     * Delegates straight to the repository; needs no token or language.
     */
    suspend operator fun invoke() = repository.clearDataFreemium()
}
