/*
 * Dagger module that supplies FreemiumFirebasePlanRepositoryImpl, which is backed by remote
 * config, wherever a FreemiumFirebasePlanRepository is injected.
 */
package it.jalbedex.app.data.repository.freemiumfirebase

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.freemiumfirebase.FreemiumFirebasePlanRepository

@Module
abstract class FreemiumFirebasePlansBindModule {

	@Binds
	abstract fun bindRepository(repository: FreemiumFirebasePlanRepositoryImpl): FreemiumFirebasePlanRepository
}
