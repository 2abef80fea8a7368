/*
 * Gets the user token and then the visitor, and passes both to AbTestVisitorRepository to match
 * the user with the visitor id.
 */
package it.jalbedex.app.domain.usecase.abtest.visitor

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import javax.inject.Inject

/**
 * Fa un bind del visitor id
 */
class BindAbTestToVisitorIdUseCase @Inject constructor(
    private val repository: AbTestVisitorRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getVisitorUseCase: GetVisitorUseCase
) {
    suspend operator fun invoke() {
        // The token is read first and is passed on unchecked.
        val token = getUserTokenUseCase.executeUnsafe()
        val visitor = getVisitorUseCase()
        repository.matchUserVisitorId(
            token = token,
            visitor = visitor
        )
    }
}
