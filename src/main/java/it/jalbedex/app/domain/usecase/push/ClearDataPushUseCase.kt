/*
 * Delegates clearing of push data to the injected PushRepository, adding no logic.
 */
package it.jalbedex.app.domain.usecase.push

import javax.inject.Inject

class ClearDataPushUseCase @Inject constructor(
    private val repository: PushRepository
) {
    suspend operator fun invoke() {
        repository.clearDataPush()
    }
}
