/*
 * Defines a closed set of events: error events that each wrap a JalbeDexException, a
 * download-completed marker, share requests and in-app update starts. Because the class is sealed,
 * a when over it can cover every case without an else branch.
 */
package it.jalbedex.app

import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateInfo

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.theupdate.TheUpdateDetail

sealed class JalbeDexEvent {
    data class DownloadError(val error: JalbeDexException) : JalbeDexEvent()

    data class AddToQueueError(val error: JalbeDexException) : JalbeDexEvent()

    data class FollowPodcastError(val error: JalbeDexException) : JalbeDexEvent()

    data class LibraryError(val error: JalbeDexException) : JalbeDexEvent()

    data object DownloadCompleted : JalbeDexEvent()

    /**
     * The text is built from a Context that whoever handles the event passes in.
     */
    data class SharePodcast(val text: (context: Context) -> String) : JalbeDexEvent()
    data class ShareArticle(val text: (context: Context) -> String) : JalbeDexEvent()
    /**
     * The abstract may be null, and the backticks are needed because abstract is a Kotlin keyword.
     */
    data class ShareAbstract(val `abstract`: Abstract?, val deepLink: String) : JalbeDexEvent()
    data class ShareAbstractSeries(val abstractSeriesDetail: AbstractSeriesDetail, val deepLink: String) : JalbeDexEvent()
    data class ShareTheUpdate(val theUpdate: TheUpdateDetail) : JalbeDexEvent()

    data class StartImmediateUpdate(val appUpdateInfo: AppUpdateInfo) : JalbeDexEvent()
    data class StartFlexibleUpdate(val appUpdateInfo: AppUpdateInfo) : JalbeDexEvent()
}
