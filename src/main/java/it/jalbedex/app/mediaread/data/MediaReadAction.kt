/*
 * Defines the closed set of actions that a media reading screen can send. Each action is either a
 * singleton with no payload or a data class that carries the value it needs. Because the hierarchy
 * is sealed, a when expression over these cases can be exhaustive without an else branch.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.skill.Skill

sealed class MediaReadAction {
    /**
     * Data objects are singleton cases with a generated equals and a toString of the bare name, so
     * they can be matched with either is or ==.
     */
    data object SelectContent: MediaReadAction()
    data object SelectLightTheme: MediaReadAction()
    data object SelectDarkTheme: MediaReadAction()
    data object GetMedia: MediaReadAction()
    data object ToggleFullScreen: MediaReadAction()
    data object ToggleContents: MediaReadAction()
    data object ToggleLibrary: MediaReadAction()
    data object ToggleNote: MediaReadAction()
    data object ToggleReadSettings: MediaReadAction()
    data object Listen: MediaReadAction()
    data object Share: MediaReadAction()
    data object Close: MediaReadAction()
    data object ScreenViewed: MediaReadAction()
    /**
     * Data classes compare by their properties, so two WebPage actions with the same url are equal
     * values.
     */
    data class WebPage(val url: String): MediaReadAction()
    data object ClosePageGamification : MediaReadAction()
    data class SaveNote(val note: String): MediaReadAction()
    data class SetFontSize(val fontSize: Float): MediaReadAction()
    data class SetFeedback(val feedback: Feedback, val isFromEndPage: Boolean): MediaReadAction()
    data class SetSourceUrl(val url: String): MediaReadAction()
    data class PageSelected(val page: Int): MediaReadAction()
    data class ShowStickyBottom(val showStickyBottom: Boolean): MediaReadAction()
    data class ValueBook(val openValueScreen: Boolean): MediaReadAction()
    data class ToggleToastGamification(val skillWithMatch: List<Skill>): MediaReadAction()
    data class UpdateVisibilityToastSkill(val isVisible: Boolean, val withDelay: Boolean): MediaReadAction()
    data object UpdatePager: MediaReadAction()
    data object SelectFontSize: MediaReadAction()
}
