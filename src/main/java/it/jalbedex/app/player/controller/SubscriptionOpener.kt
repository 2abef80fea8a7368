/*
 * Exposes the controller's openSubscription as an invokable suspend call.
 */
package it.jalbedex.app.player.controller

internal class SubscriptionOpener(private val controller: PlayerController) {
  suspend operator fun invoke() = controller.openSubscription()
}
