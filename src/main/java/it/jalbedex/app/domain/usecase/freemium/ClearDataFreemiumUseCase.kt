/*
 * Wraps the repository's clearDataFreemium so callers can invoke the use case like a function.
 */
package it.jalbedex.app.domain.usecase.freemium

import javax.inject.Inject

class ClearDataFreemiumUseCase @Inject constructor(private val repository: FreemiumRepository) {

    suspend operator fun invoke() {
        repository.clearDataFreemium()
    }
}
