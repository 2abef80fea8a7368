/*
 * Links the current user to their visitor record for A/B tests: it reads the user token, then the
 * visitor, and hands both to the repository.
 */
package it.jalbedex.app.domain.usecase.abtest.visitor

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import it.jalbedex.app.entity.visitor.Visitor

import javax.inject.Inject

public class MatchAbTestToVisitorIdUseCase @Inject constructor(
    private val repository: AbTestVisitorRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getVisitorUseCase: GetVisitorUseCase
) {

    public suspend operator fun invoke() {
        // Nothing here catches failures, so an error from any of the three calls reaches the
        // caller, and a failed read here stops the later steps.
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        val visitor: Visitor = getVisitorUseCase()
        // Runs only after both the token and the visitor have been fetched, in that order.
        repository.matchUserVisitorId(
            token = token,
            visitor = visitor
        )
    }
}
