/*
 * Fetches the user under Policy.LocalFirst and passes the result through nullToError().
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

class UserLoader(private val model: SkillViewModel) {
    suspend operator fun invoke() = model.getUserUseCase(Policy.LocalFirst).nullToError()

}
