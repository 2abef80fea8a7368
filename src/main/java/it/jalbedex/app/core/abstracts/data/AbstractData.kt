/*
 * Pairs a user with an abstract preview as one data holder.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview

data class AbstractData(
    val user: User,
    val abstract: AbstractDetailPreview
) {

    companion object {
        /**
         * Builds sample data from the two types' own mock factories.
         */
        fun mock(): AbstractData = AbstractData(
            user = User.mock(),
            abstract = AbstractDetailPreview.mock()
        )
    }
}
