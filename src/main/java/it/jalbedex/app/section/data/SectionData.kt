/*
 * Wraps the User a section screen works with, and mock() fills it from User.mock() for sample
 * data.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.domain.usecase.user.info.User

data class SectionData(
    val user: User
) {
    companion object {
        fun mock() = SectionData(
            user = User.mock(),
        )
    }
}
