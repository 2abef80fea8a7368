/*
 * Records a version code as the last update request by delegating to UpdateRepository.
 */
package it.jalbedex.app.domain.usecase.update

import javax.inject.Inject

class SaveLastUpdateRequestUseCase @Inject constructor(private val repository: UpdateRepository) {
    suspend operator fun invoke(versionCode: Int) = repository.saveLastUpdateRequest(versionCode)
}
