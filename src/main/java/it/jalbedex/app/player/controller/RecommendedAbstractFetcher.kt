/*
 * Requests a recommended abstract's detail from the network through the controller's use case,
 * returning the result without nullToError mapping.
 */
package it.jalbedex.app.player.controller

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.entity.abstracts.Abstract

internal class RecommendedAbstractFetcher(private val controller: PlayerController, private val abstract: Abstract) {
  suspend operator fun invoke() = controller.getAbstractDetailUseCase(abstract.id, Policy.Network)
}
