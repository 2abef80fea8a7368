/*
 * Dagger module that supplies FilterRepositoryImpl wherever a FilterRepository is injected.
 */
package it.jalbedex.app.data.repository.filters

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.filters.FilterRepository

@Module
abstract class FilterModule {

	@Binds
	abstract fun bindRepository(repository: FilterRepositoryImpl): FilterRepository
}
