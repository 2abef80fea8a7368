/*
 * Fetches the read settings through the view model's use case.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.settings.read.ReadSettings

internal suspend fun MediaReadViewModel.fetchReadSettings(): ReadSettings = getReadSettingsUseCase()
