/*
 * Defines the closed set of actions for the skill feature as one sealed hierarchy, so a `when`
 * over SkillAction can cover every case. Actions with no payload are singleton data objects. The
 * others are data classes that carry an id string, a SkillModule or an IndexModuleAndBook.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.entity.skill.SkillModule

sealed class SkillAction {

    data object GetSkill : SkillAction()

    data object RefreshSkill : SkillAction()

    data object ToggleProgressExperience : SkillAction()

    data class UpdateIndexModuleAndBookSkill(val indexModuleAndBook: IndexModuleAndBook) : SkillAction()

    data class UpdateVisibilityModules(val idModule: String) : SkillAction()

    /**
     * openModule is false unless the sender sets it explicitly.
     */
    data class GetBooksModule(val idModule: String, val openModule: Boolean = false) : SkillAction()

    data object CloseProgressExperience : SkillAction()

    data class OpenAbstract(val id: String) : SkillAction()

    data class ReadMoreBooks(val skillModule: SkillModule) : SkillAction()

    data class AddSkillToFavourite(val id: String) : SkillAction()

    data class RemoveSkillToFavourite(val id: String) : SkillAction()

    data object Share : SkillAction()

    data object Close : SkillAction()

    data object ScreenViewed : SkillAction()
}
