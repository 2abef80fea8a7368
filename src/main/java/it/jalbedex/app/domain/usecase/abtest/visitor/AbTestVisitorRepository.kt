/*
 * Declares the data source that links a user token with a visitor record for A/B testing.
 */
package it.jalbedex.app.domain.usecase.abtest.visitor

import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.visitor.Visitor

interface AbTestVisitorRepository {
    suspend fun matchUserVisitorId(token: UserToken, visitor: Visitor)
}
