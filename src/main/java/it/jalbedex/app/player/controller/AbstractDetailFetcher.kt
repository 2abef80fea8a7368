/*
 * Loads one abstract's detail through the controller's use case with the network policy, then maps
 * the result through nullToError.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

internal class AbstractDetailFetcher(private val controller: PlayerController, private val abstractId: String) {
  suspend operator fun invoke() =
    controller.getAbstractDetailUseCase(abstractId, Policy.Network).nullToError()
}
