/*
 * Pairs an expert detail with a user, and mock builds one from both types' own mock factories.
 */
package it.jalbedex.app.expert.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.expert.ExpertDetail

data class ExpertData(val expert: ExpertDetail, val user: User) {

    companion object {
        fun mock() = ExpertData(
            expert = ExpertDetail.mock(),
            user = User.mock()
        )
    }
}
