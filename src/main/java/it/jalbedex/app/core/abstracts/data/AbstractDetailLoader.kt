/*
 * Starts a fetch of the current abstract's detail from the network through the view model's use
 * case; invoke returns nothing.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.policy.Policy

internal class AbstractDetailLoader(
    private val viewModel: AbstractViewModel
) {
    suspend operator fun invoke() {
        viewModel.getAbstractDetailUseCase(viewModel.getAbstractId(), Policy.Network)
    }
}
