/*
 * Closed set of three singleton states for access to a media item.
 */
package it.jalbedex.app.entity.media

sealed class MediaAccess {
    data object Granted : MediaAccess()
    data object Missing : MediaAccess()

    data object RequireSubscription : MediaAccess()
}
