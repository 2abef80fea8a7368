/*
 * Use case that returns ReadSettings by suspending on the injected repository's load, with no
 * transformation.
 */
package it.jalbedex.app.domain.usecase.user.settings.read

import it.jalbedex.app.entity.settings.read.ReadSettings
import javax.inject.Inject

class GetReadSettingsUseCase @Inject constructor(
    private val repository: ReadSettingsRepository
) {

    suspend operator fun invoke(): ReadSettings {
        return repository.load()
    }
}
