/*
 * Use case that hands a ReadSettings unchanged to the injected repository's save when invoked like
 * a function.
 */
package it.jalbedex.app.domain.usecase.user.settings.read

import it.jalbedex.app.entity.settings.read.ReadSettings
import javax.inject.Inject

class SaveReadSettingsUseCase @Inject constructor(
    private val repository: ReadSettingsRepository
) {

    suspend operator fun invoke(settings: ReadSettings) =
        repository.save(settings)
}
