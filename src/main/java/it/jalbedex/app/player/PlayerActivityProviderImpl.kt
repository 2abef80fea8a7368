package it.jalbedex.app.player

import it.jalbedex.app.JalbeDexActivity
import it.jalbedex.app.player.service.PlayerActivityProvider
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Supplies JalbeDexActivity as the player's activity class. The injected constructor needs no
 * dependencies.
 */
class PlayerActivityProviderImpl @Inject constructor() : PlayerActivityProvider {
    override val activityClass: KClass<*>
        get() = JalbeDexActivity::class
}
