/*
 * Sends each collected app settings value to the view model as a SetAppSettings state change.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.settings.app.AppSettings

import kotlinx.coroutines.flow.FlowCollector

internal class AppSettingsCollector(
    private val model: JalbeDexViewModel
) : FlowCollector<AppSettings> {

  override suspend fun emit(value: AppSettings) {
    model.emit(SetAppSettings(settings = value))
  }
}
