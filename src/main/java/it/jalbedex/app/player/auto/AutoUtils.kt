/*
 * Keeps the car browse tree and the player's media source in step when a book or podcast joins or
 * leaves one of four lists. The public add and remove entry points choose a root key from the
 * pair's MediaType, read that root's children from BrowseTree, and pass them to a books or
 * podcasts helper. Each helper checks by media id whether the item is already under the root. It
 * then updates the BrowseTree root and the media and mediaMetadataList of JalbeDexMediaSource, and
 * calls refresh last. buildMetaCompatFromMedia builds the MediaMetadataCompat used for both
 * stores.
 */
package it.jalbedex.app.player.auto

import androidx.media3.session.legacy.MediaMetadataCompat
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.media.audioUrl
import it.jalbedex.app.entity.media.authors
import it.jalbedex.app.entity.media.estimatedDuration
import it.jalbedex.app.entity.media.imageUrlList
import it.jalbedex.app.entity.media.title
import it.jalbedex.app.player.BrowseTree
import it.jalbedex.app.player.MediaMetadataCompatMultiRoot
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.player.toMediaItem

/**
 * Holds no state of its own; everything changed lives in the BrowseTree and JalbeDexMediaSource
 * passed in.
 */
object AutoUtils {

    /**
     * LibraryAbstracts and BookStarted go to the books helper, and LibraryArticles and
     * PodcastStarted go to the podcasts helper, each with its own root key. Any other MediaType
     * matches no branch and changes nothing.
     */
    fun addMediaList(media: Pair<Media, MediaType>, browseTree: BrowseTree, mediaSource: JalbeDexMediaSource) {
        // The same string is used to look up the children and is passed as root, which the helper
        // compares literally to pick the BrowseTree update, so the two must stay identical.
        if (media.second is MediaType.LibraryAbstracts) {
            manageAddAbstracts(
                childrenList = browseTree["La tua lista Libri"],
                media = media,
                browseTree = browseTree,
                mediaSource = mediaSource,
                root = "La tua lista Libri"
            )
        } else if (media.second is MediaType.BookStarted) {
            manageAddAbstracts(
                childrenList = browseTree["Libri iniziati"],
                media = media,
                browseTree = browseTree,
                mediaSource = mediaSource,
                root = "Libri iniziati"
            )
        } else if (media.second is MediaType.LibraryArticles) {
            manageAddArticles(
                childrenList = browseTree["La tua lista Podcast"],
                media = media,
                browseTree = browseTree,
                mediaSource = mediaSource,
                root = "La tua lista Podcast"
            )
        } else if (media.second is MediaType.PodcastStarted) {
            manageAddArticles(
                childrenList = browseTree["Podcast iniziati"],
                media = media,
                browseTree = browseTree,
                mediaSource = mediaSource,
                root = "Podcast iniziati"
            )
        }
    }

    private fun manageAddArticles(
        childrenList: List<MediaMetadataCompatMultiRoot>?,
        media: Pair<Media, MediaType>,
        browseTree: BrowseTree,
        mediaSource: JalbeDexMediaSource,
        root: String
    ) {
        // A missing root is treated as an empty list, so the first item can be added to it.
        val childrenList = childrenList.orEmpty()
        // Duplicates are found only by comparing Media.id with the children's mediaId, so adding
        // an item already under this root does nothing.
        val childrenListMediaId = childrenList.map { it.media.mediaId }
        if (media.first.id !in childrenListMediaId) {
            // Positions come from the current child count: with 3 children the new item gets index
            // 3, which becomes track 4 of 4.
            val metaData = buildMetaCompatFromMedia(media, childrenList.size, (childrenList.size + 1).toLong())
            // Any root other than the library key is treated as the started podcasts list.
            if (root == "La tua lista Podcast") {
                browseTree.updateArticlesLibrary(metaData.toMediaItem())
            } else {
                browseTree.updateArticlesStarted(metaData.toMediaItem())
            }
            // Both lists are replaced by new mutable copies with the item appended at the end, so
            // media and mediaMetadataList grow in step; refresh comes after both assignments.
            mediaSource.media = (mediaSource.media + media).toMutableList()
            mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + metaData).toMutableList()
            mediaSource.refresh()
        }
    }

    private fun manageAddAbstracts(
        childrenList: List<MediaMetadataCompatMultiRoot>?,
        media: Pair<Media, MediaType>,
        browseTree: BrowseTree,
        mediaSource: JalbeDexMediaSource,
        root: String
    ) {
        // A missing root is treated as an empty list, so the first item can be added to it.
        val childrenList = childrenList.orEmpty()
        val childrenListMediaId = childrenList.map { it.media.mediaId }
        // Same duplicate check as the podcast helper, here against a books root.
        if (media.first.id !in childrenListMediaId) {
            val metaData = buildMetaCompatFromMedia(media, childrenList.size, (childrenList.size + 1).toLong())
            // Only the exact library key updates the books library; every other root updates the
            // started books list.
            if (root == "La tua lista Libri") {
                browseTree.updateAbstractsLibrary(metaData.toMediaItem())
            } else {
                browseTree.updateAbstractStarted(metaData.toMediaItem())
            }
            mediaSource.media = (mediaSource.media + media).toMutableList()
            mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + metaData).toMutableList()
            mediaSource.refresh()
        }
    }

    /**
     * Uses the same MediaType-to-root mapping as addMediaList; unmatched types do nothing.
     */
    fun removeMediaList(media: Pair<Media, MediaType>, browseTree: BrowseTree, mediaSource: JalbeDexMediaSource) {
        if (media.second is MediaType.LibraryAbstracts) {
            manageRemoveAbstracts(
                childrenList = browseTree["La tua lista Libri"],
                media = media,
                mediaSource = mediaSource,
                browseTree = browseTree,
                root = "La tua lista Libri"
            )
        } else if (media.second is MediaType.BookStarted) {
            manageRemoveAbstracts(
                childrenList = browseTree["Libri iniziati"],
                media = media,
                mediaSource = mediaSource,
                browseTree = browseTree,
                root = "Libri iniziati"
            )
        } else if (media.second is MediaType.LibraryArticles) {
            manageRemoveArticles(
                childrenList = browseTree["La tua lista Podcast"],
                media = media,
                mediaSource = mediaSource,
                browseTree = browseTree,
                root = "La tua lista Podcast"
            )
        } else if (media.second is MediaType.PodcastStarted) {
            manageRemoveArticles(
                childrenList = browseTree["Podcast iniziati"],
                media = media,
                mediaSource = mediaSource,
                browseTree = browseTree,
                root = "Podcast iniziati"
            )
        }
    }

    private fun manageRemoveArticles(
        childrenList: List<MediaMetadataCompatMultiRoot>?,
        media: Pair<Media, MediaType>,
        mediaSource: JalbeDexMediaSource,
        browseTree: BrowseTree,
        root: String
    ) {
        // A missing or empty root has nothing to remove, so this path returns early instead of
        // defaulting to an empty list as the add path does.
        if (childrenList.isNullOrEmpty()) return
        val childrenListMediaId = childrenList.map { it.media.mediaId }
        if (media.first.id in childrenListMediaId) {
            // Each list is searched separately and only its first matching entry is removed, so a
            // miss in one list does not stop removal from the other; this needs media to be a
            // mutable list.
            var index = mediaSource.media.indexOfFirst { it.first.id == media.first.id }
            if (index != -1) mediaSource.media.removeAt(index)
            // Metadata entries are matched through the mediaId of their MediaItem form, which
            // comes from the stored media id key.
            index = mediaSource.mediaMetadataList.indexOfFirst {
                it.toMediaItem().mediaId == media.first.id
            }
            if (index != -1) mediaSource.mediaMetadataList.removeAt(index)
            // Metadata is rebuilt with positions taken from the current child count, then handed
            // to the same BrowseTree update that the add path uses for this root.
            val metaData = buildMetaCompatFromMedia(media, childrenList.size, (childrenList.size + 1).toLong())
            if (root == "La tua lista Podcast") {
                browseTree.updateArticlesLibrary(metaData.toMediaItem())
            } else {
                browseTree.updateArticlesStarted(metaData.toMediaItem())
            }
            // refresh runs only when the id was found under the root.
            mediaSource.refresh()
        }
    }

    private fun manageRemoveAbstracts(
        childrenList: List<MediaMetadataCompatMultiRoot>?,
        media: Pair<Media, MediaType>,
        mediaSource: JalbeDexMediaSource,
        browseTree: BrowseTree,
        root: String
    ) {
        if (childrenList.isNullOrEmpty()) return
        val childrenListMediaId = childrenList.map { it.media.mediaId }
        // Same steps as the podcast removal, applied to the books roots.
        if (media.first.id in childrenListMediaId) {
            var index = mediaSource.media.indexOfFirst { it.first.id == media.first.id }
            if (index != -1) mediaSource.media.removeAt(index)
            index = mediaSource.mediaMetadataList.indexOfFirst {
                it.toMediaItem().mediaId == media.first.id
            }
            if (index != -1) mediaSource.mediaMetadataList.removeAt(index)
            val metaData = buildMetaCompatFromMedia(media, childrenList.size, (childrenList.size + 1).toLong())
            if (root == "La tua lista Libri") {
                browseTree.updateAbstractsLibrary(metaData.toMediaItem())
            } else {
                browseTree.updateAbstractStarted(metaData.toMediaItem())
            }
            mediaSource.refresh()
        }
    }

    /**
     * Callers pass the current child count as index and that count plus one as mediaSize, so an
     * empty root gives track 1 of 1. index is zero-based and is stored plus one.
     */
    fun buildMetaCompatFromMedia(
        generalMedia: Pair<Media, MediaType>,
        index: Int,
        mediaSize: Long
    ): MediaMetadataCompat {
        val metaDataCompat = MediaMetadataCompat.Builder()
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, generalMedia.first.id)
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_TITLE, generalMedia.first.title)
        metaDataCompat.putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            generalMedia.first.authors.getAuthorsFormattedString()
        )
        // The album is a fixed literal and is not taken from the media.
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "album")
        metaDataCompat.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, generalMedia.first.estimatedDuration)
        // The genre holds the MediaType's toString, so the list type travels with the metadata.
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_GENRE, generalMedia.second.toString())
        // A null audio URL is stored as an empty string instead of being left out.
        metaDataCompat.putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
            generalMedia.first.audioUrl ?: ""
        )
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, generalMedia.first.imageUrlList)
        metaDataCompat.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (index + 1).toLong())
        metaDataCompat.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, mediaSize)
        // A fixed value of 2 is stored under an app-specific key alongside the standard keys.
        metaDataCompat.putLong(
            "it.jalbedex.app.player.METADATA_KEY_4BOOKS_FLAGS",
            2L
        )
        // The title also fills the display title and the display description, and the authors
        // string fills both artist and display subtitle.
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, generalMedia.first.title)
        metaDataCompat.putString(
            MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
            generalMedia.first.authors.getAuthorsFormattedString()
        )
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, generalMedia.first.title)
        // imageUrlList supplies both the album art URI and the display icon URI.
        metaDataCompat.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, generalMedia.first.imageUrlList)
        return metaDataCompat.build()
    }
}
