/*
 * Declares a closed set of actions, each a subtype of one sealed class; cases with no payload are
 * data objects, and cases carrying ids, lists, images or URIs are data classes with value
 * equality.
 */
package it.jalbedex.app.discover.data

import android.graphics.Bitmap
import android.net.Uri
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.statistics.data.TypeListSave

/**
 * Since the class is sealed, a when expression over it must handle every subtype or add an else
 * branch, so any new case must be added to such matches.
 */
sealed class DiscoverAction {
    data object Search : DiscoverAction()

    data class Skill(val id: String) : DiscoverAction()

    /**
     * Nothing here checks index against the list's size.
     */
    data class SetScrollPosition(val horizontalList: HorizontalList, val index: Int) :
        DiscoverAction()

    data class RetryNextPage(val horizontalList: HorizontalList) : DiscoverAction()

    data class Path(val id: Int) : DiscoverAction()

    data class OpenPodcast(val id: String) : DiscoverAction()

    data object Subscriptions : DiscoverAction()

    data object Profile : DiscoverAction()

    data object RemoveSnackBar : DiscoverAction()

    data object RemoveFeedBack : DiscoverAction()

    data object SetFeedback : DiscoverAction()

    data object ScreenViewed : DiscoverAction()

    data object GetSections : DiscoverAction()

    data object RefreshUser : DiscoverAction()

    /**
     * The bitmap may be null, so handlers must cover that case.
     */
    data class GetBitmap(val bitmap: Bitmap?) : DiscoverAction()

    data object RefreshShorts : DiscoverAction()

    data object RefreshFavourites : DiscoverAction()

    data object RefreshSkills : DiscoverAction()

    data object RefreshContinueWith : DiscoverAction()

    data class OpenShort(val id: String, val numConcept: Int) : DiscoverAction()

    data class OpenEditInterest(val typeListSave: TypeListSave) : DiscoverAction()

    /**
     * The uri is nullable too.
     */
    data class ShareQuoteNative(val uri: Uri?) : DiscoverAction()

    data class OpenUpdateDetail(val update: TheUpdate) : DiscoverAction()
}
