/*
 * Sealed hierarchy of action values with twelve subclasses. Those that carry arguments are data
 * classes and the rest are data objects, so a `when` over MediaAudioAction can be exhaustive
 * without an else branch.
 */
package it.jalbedex.app.core.media_audio.data

import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media

sealed class MediaAudioAction {
    /**
     * isFromDetailPage defaults to false, so GetMedia() equals GetMedia(false).
     */
    data class GetMedia(val isFromDetailPage: Boolean = false) : MediaAudioAction()
    data class SetMedia(val media: Media) : MediaAudioAction()
    data object ToggleSpeedPanel : MediaAudioAction()
    data object AudioCompleted : MediaAudioAction()
    data object Close : MediaAudioAction()
    data object Read : MediaAudioAction()
    data object ScreenViewed : MediaAudioAction()
    /**
     * Neither field has a default, so callers must state the flag on every SetFeedback.
     */
    data class SetFeedback(val feedback: Feedback, val isFromAudioEndPage: Boolean) : MediaAudioAction()
    data object Share : MediaAudioAction()
    data class OpenArticle(val id: String) : MediaAudioAction()
    data class OpenAbstract(val id: String) : MediaAudioAction()
    data object RemoveFromDetailPage : MediaAudioAction()
}
