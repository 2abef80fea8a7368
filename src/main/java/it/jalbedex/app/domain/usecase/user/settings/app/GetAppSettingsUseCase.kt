/*
 * Reads app settings once from the repository, as a single suspending read rather than a stream.
 */
package it.jalbedex.app.domain.usecase.user.settings.app

import it.jalbedex.app.entity.settings.app.AppSettings
import javax.inject.Inject

class GetAppSettingsUseCase @Inject constructor(
  private val repository: AppSettingsRepository,
) {
  suspend operator fun invoke(): AppSettings {
    return repository.load()
  }
}
