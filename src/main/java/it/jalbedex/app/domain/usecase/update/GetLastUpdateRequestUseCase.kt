/*
 * Returns the stored last update-request version code, which may be null.
 */
package it.jalbedex.app.domain.usecase.update

import javax.inject.Inject

class GetLastUpdateRequestUseCase @Inject constructor(private val repository: UpdateRepository) {
    suspend operator fun invoke() = repository.getLastUpdateRequest()
}
