/*
 * State reducer that wraps the given app settings with toData and stores them in settings;
 * AppSettingsCollector creates it for each collected value.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.settings.app.AppSettings

internal class SetAppSettings(
    private val settings: AppSettings
) : suspend (JalbeDexState) -> JalbeDexState {

  override suspend operator fun invoke(state: JalbeDexState): JalbeDexState {
    return state.copy(
        settings = settings.toData()
    )
  }
}
