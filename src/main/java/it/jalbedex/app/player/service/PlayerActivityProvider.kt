package it.jalbedex.app.player.service

import kotlin.reflect.KClass

/**
 * Provides the activity class for the player.
 * */
interface PlayerActivityProvider {
    /**
     * @return The activity [KClass]
     * */
    val activityClass: KClass<*>
}
