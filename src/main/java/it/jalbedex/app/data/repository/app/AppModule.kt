/*
 * Hilt binding that hands out AppRepositoryImpl wherever an AppRepository is injected, available
 * only within the ViewModel component.
 */
package it.jalbedex.app.data.repository.app

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import it.jalbedex.app.domain.usecase.app.AppRepository

@Module
@InstallIn(ViewModelComponent::class)
abstract class AppModule {

	@Binds
	abstract fun bindRepository(repository: AppRepositoryImpl): AppRepository
}
