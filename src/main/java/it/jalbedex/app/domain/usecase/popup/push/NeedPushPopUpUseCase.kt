/*
 * Injected use case whose invoke operator forwards to the repository's check for whether the push
 * pop-up is needed.
 */
package it.jalbedex.app.domain.usecase.popup.push

import javax.inject.Inject

class NeedPushPopUpUseCase @Inject constructor(
    private val repository: PushPopUpRepository
) {
    suspend operator fun invoke() = repository.needPushPopUp()
}
