/*
 * Invoking this use case hands the clearing of contents to its repository.
 */
package it.jalbedex.app.domain.usecase.contents.clear

import javax.inject.Inject

class ClearContentsUseCase @Inject constructor(
    private val repository: ContentsClearRepository
) {

    suspend operator fun invoke() {
        repository.clear()
    }
}
