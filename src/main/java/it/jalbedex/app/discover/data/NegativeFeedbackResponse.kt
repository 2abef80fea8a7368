/*
 * Asks the view model's aiChatUseCase for the negative feedback response under Policy.Network.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.policy.Policy

class NegativeFeedbackResponse(
    private val model: DiscoverViewModel,
) {
    suspend operator fun invoke() = model.aiChatUseCase.getNegativeFeedbackResponse(Policy.Network)
}
