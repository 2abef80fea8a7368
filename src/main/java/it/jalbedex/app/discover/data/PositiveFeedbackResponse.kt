/*
 * Asks the view model's aiChatUseCase for the positive feedback response under Policy.Network.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.policy.Policy

class PositiveFeedbackResponse(
    private val model: DiscoverViewModel,
) {
    suspend operator fun invoke() = model.aiChatUseCase.getPositiveFeedbackResponse(Policy.Network)
}
