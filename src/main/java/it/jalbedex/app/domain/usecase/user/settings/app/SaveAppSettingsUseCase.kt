/*
 * Writes the given app settings to the repository in one suspending call, with no checks or
 * changes.
 */
package it.jalbedex.app.domain.usecase.user.settings.app

import it.jalbedex.app.entity.settings.app.AppSettings
import javax.inject.Inject

class SaveAppSettingsUseCase @Inject constructor(
  private val repository: AppSettingsRepository,
) {
  suspend operator fun invoke(settings: AppSettings) {
    repository.save(settings)
  }
}
