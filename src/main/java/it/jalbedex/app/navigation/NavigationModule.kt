/*
 * Tells Dagger to supply NavigationManagerImpl wherever a NavigationManager is injected.
 */
package it.jalbedex.app.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class NavigationModule {

    @Binds
    abstract fun bindGNavigationManager(
        getNavigationManager: NavigationManagerImpl
    ): NavigationManager
}
