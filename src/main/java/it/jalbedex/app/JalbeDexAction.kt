/*
 * Defines the closed set of actions. Each is a singleton data object when it carries nothing, or a
 * data class holding the value it acts on, such as an id, a link, a content item or a list of
 * skills. A receiver matches on the subtype to choose the case and reads its fields as input.
 */
package it.jalbedex.app

import android.net.Uri
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * Sealed, so every action is declared here, and an exhaustive `when` over JalbeDexAction stops
 * compiling until a newly added case is handled.
 */
sealed class JalbeDexAction {
    data object RegisterCurrentMediaPlayed : JalbeDexAction()
    /**
     * Data classes compare by their fields, so two OpenHorizontalList or OpenArticle values built
     * from equal arguments are equal.
     */
    data class OpenHorizontalList(val horizontalList: HorizontalList) : JalbeDexAction()
    data class OpenAbstract(val id: String) : JalbeDexAction()
    data class OpenArticle(val id: String) : JalbeDexAction()
    /**
     * id is nullable, so a bottom sheet can be requested with itemId alone.
     */
    data class ShowBottomSheet(val itemId: String, val id: String?) : JalbeDexAction()
    data object GetVisitorId : JalbeDexAction()
    data object HideBottomSheet : JalbeDexAction()
    /**
     * Takes a nullable Uri while HandleFacebookDynamicLink requires one, so a receiver of this
     * case must handle a missing link.
     */
    data class HandleDeepLink(val link: Uri?) : JalbeDexAction()
    data class HandleFacebookDynamicLink(val link: Uri) : JalbeDexAction()
    /**
     * These payload-free objects carry no target item, so the item they act on must come from
     * state held outside the action.
     */
    data object AddToLibrary : JalbeDexAction()
    data class ShareAbstractSeriesDetail(val abstractSeriesDetail: AbstractSeriesDetail) : JalbeDexAction()
    data object AddToQueue : JalbeDexAction()
    data object Share : JalbeDexAction()
    data object Download : JalbeDexAction()
    data object OpenSubscription : JalbeDexAction()
    data object ClosePageGamification : JalbeDexAction()
    data object Offline : JalbeDexAction()
    /**
     * The two flags are independent, so all four combinations of visibility and delay can be
     * expressed.
     */
    data class UpdateVisibilityToastSkill(val isVisible: Boolean, val withDelay: Boolean) : JalbeDexAction()
    data class ToggleToastGamification(val skillWithMatch: List<Skill>) : JalbeDexAction()
    data class ShowSeriesBottomSheet(val abstractSeriesDetail: AbstractSeriesDetail) : JalbeDexAction()
    data object HideSeriesBottomSheet : JalbeDexAction()
    data object GetAppSettings : JalbeDexAction()
    data class FollowPodcast(val podcastId: String) : JalbeDexAction()
    data object AddTheUpdateToQueue : JalbeDexAction()
    data object AddAbstractSeriesDetailToQueue : JalbeDexAction()
    data object AddPodcastToQueue : JalbeDexAction()
    data class SharePodcast(val podcastDetail: PodcastDetail) : JalbeDexAction()
    data object HidePodcastBottomSheet : JalbeDexAction()
    data object RemoveFromDownload : JalbeDexAction()
    data object StopDownload : JalbeDexAction()
    data class ShareTheUpdate(val theUpdate: TheUpdate) : JalbeDexAction()
    data object HideTheUpdateBottomSheet : JalbeDexAction()
    data class OpenPodcastDetail(val id: String) : JalbeDexAction()
    data class ShowPodcastBottomSheet(val podcastDetail: PodcastDetail) : JalbeDexAction()
    data object InstallUpdate : JalbeDexAction()
    data class ShowTheUpdateBottomSheet(val theUpdate: TheUpdate) : JalbeDexAction()
    data object ResumeApp : JalbeDexAction()
    data object StartNetworkTracking : JalbeDexAction()
    data object StopNetworkTracking : JalbeDexAction()
}
