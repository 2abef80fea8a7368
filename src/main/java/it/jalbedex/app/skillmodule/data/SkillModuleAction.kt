/*
 * Sealed set of actions for the skill module; data objects carry nothing, while SetScrollPosition
 * and OpenAbstract carry a position or an id.
 */
package it.jalbedex.app.skillmodule.data

sealed class SkillModuleAction {
    data object Close : SkillModuleAction()

    data object ScreenViewed : SkillModuleAction()

    data object GetBooksModule : SkillModuleAction()

    data class SetScrollPosition(val position: Int) : SkillModuleAction()

    data object NextPage : SkillModuleAction()
    data object RefreshBooksModule : SkillModuleAction()
    data class OpenAbstract(val id: String) : SkillModuleAction()

}
