/*
 * Dagger module that supplies PreferencesPopUpRepositoryImpl wherever PreferencesPopUpRepository
 * is injected, with no extra setup.
 */
package it.jalbedex.app.data.repository.popup.preferences

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.popup.preferences.PreferencesPopUpRepository

@Module
abstract class PreferencesPopUpModule {

    @Binds
    abstract fun bindRepository(
            useCase: PreferencesPopUpRepositoryImpl): PreferencesPopUpRepository
}
