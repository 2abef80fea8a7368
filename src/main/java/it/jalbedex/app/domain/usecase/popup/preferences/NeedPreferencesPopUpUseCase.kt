/*
 * Injected use case whose invoke operator forwards to the repository's suspend check for whether
 * the preferences pop-up is needed.
 */
package it.jalbedex.app.domain.usecase.popup.preferences

import javax.inject.Inject

class NeedPreferencesPopUpUseCase @Inject constructor(
    private val repository: PreferencesPopUpRepository
) {
    suspend operator fun invoke() = repository.needPreferencesPopUp()
}
