/*
 * Supplies the freemium plan for an A/B test by reading freemiumOfferIdAndroid from RemoteConfig.
 */
package it.jalbedex.app.data.repository.freemiumfirebase

import it.jalbedex.app.data.datasource.firebase.RemoteConfig
import it.jalbedex.app.domain.usecase.abtest.GetPlansResult
import it.jalbedex.app.domain.usecase.freemiumfirebase.FreemiumFirebasePlanRepository
import javax.inject.Inject

class FreemiumFirebasePlanRepositoryImpl @Inject constructor(
	private val remoteConfig: RemoteConfig,

) : FreemiumFirebasePlanRepository {

	override suspend fun getAbTestFreemiumPlan(): GetPlansResult<String> {
		val freemiumPlan = remoteConfig.freemiumOfferIdAndroid
		// The remote value goes in the second position of GetPlansResult, and the first is always
		// an empty string.
		return GetPlansResult("", freemiumPlan)

	}
}
