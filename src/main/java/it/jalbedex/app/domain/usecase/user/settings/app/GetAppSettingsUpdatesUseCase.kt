/*
 * Passes the repository's AppSettings Flow through unchanged; invoke suspends, so even getting the
 * flow needs a coroutine.
 */
package it.jalbedex.app.domain.usecase.user.settings.app

import it.jalbedex.app.entity.settings.app.AppSettings
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetAppSettingsUpdatesUseCase @Inject constructor(
  private val repository: AppSettingsRepository,
) {
  suspend operator fun invoke(): Flow<AppSettings> {
    return repository.flow()
  }
}
