/*
 * Declares a shared stream of wrapped navigation events, and suspending calls that publish
 * destination or back requests onto it.
 */
package it.jalbedex.app.navigation

import it.jalbedex.app.entity.datatype.UIEvent
import javax.inject.Singleton
import kotlinx.coroutines.flow.SharedFlow

@Singleton
interface NavigationManager {
    val actions: SharedFlow<UIEvent<NavigationAction>>
    suspend fun navigate(directions: NavigationAction)
    suspend fun back()
}
