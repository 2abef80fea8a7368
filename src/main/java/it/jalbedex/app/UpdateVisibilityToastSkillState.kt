/*
 * Action that sets only the skill toast visibility flag, copying every other state field
 * unchanged.
 */
package it.jalbedex.app

internal data class UpdateVisibilityToastSkillState(val visible: Boolean) : Action {
    override suspend fun invoke(old: JalbeDexState) = old.copy(isUpdateSkillToastVisible = visible)
}
