/*
 * Carries out the app-resume step of AppRepository by calling RemoteConfig.fetch, returning once
 * that suspending call finishes.
 */
package it.jalbedex.app.data.repository.app

import it.jalbedex.app.data.datasource.firebase.RemoteConfig
import it.jalbedex.app.domain.usecase.app.AppRepository
import javax.inject.Inject

class AppRepositoryImpl @Inject constructor(

	private val remoteConfig: RemoteConfig

): AppRepository {

	override suspend fun resumeApp() {

		remoteConfig.fetch()
	}
}
