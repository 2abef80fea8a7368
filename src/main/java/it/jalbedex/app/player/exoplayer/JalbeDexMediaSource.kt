package it.jalbedex.app.player.exoplayer

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.legacy.MediaMetadataCompat

import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.media.audioUrl
import it.jalbedex.app.entity.media.imageUrlList
import it.jalbedex.app.entity.media.title

import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class holds the source of media files, used to populate the media session and player.
 *
 * @param defaultDataSourceFactory the data source factory for the ExoPlayer
 * */

@Singleton
class JalbeDexMediaSource @Inject constructor(
    private val defaultDataSourceFactory: DefaultDataSource.Factory
) {

    /**
     * Declare a var locally to store the Music Sources current playing media
     */
    var currentMedia: Media? = null

    var mediaMetadata: MediaMetadataCompat? = null
    var mediaMetadataList: MutableList<MediaMetadataCompat> = mutableListOf()
    var mediaCategoryMetadataMap: Map<String, List<MediaMetadataCompat>> = emptyMap()

    var media: MutableList<Pair<Media, MediaType>> = mutableListOf()

    /**
     * Category names of the media list.
     */
    var categoryNamesMediaList: MutableList<String> = mutableListOf()

    /**
     * Listeners to be notified when the source becomes initialized or fails.
     */
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * [MusicSourceState] to track the source for each state.
     */
    var state: MusicSourceState = MusicSourceState.CREATED
        set(value) {
            // Only the two final states notify listeners. Listeners stay registered afterwards, so
            // each later INITIALIZED or ERROR calls them again until refresh clears them.
            if (value == MusicSourceState.INITIALIZED || value == MusicSourceState.ERROR) {
                synchronized(onReadyListeners) {
                    // The field is assigned before the loop so each listener's isReady() call sees
                    // the new state.
                    field = value
                    onReadyListeners.forEach { listener ->
                        listener(isReady())
                    }
                }
            } else {
                field = value
            }
        }

    /**
     * Function to check the [MusicSourceState] if it's initialized or not
     */
    private fun isReady(): Boolean {
        // ERROR counts as not ready, so listeners get false for it.
        return state == MusicSourceState.INITIALIZED
    }

    fun setMedia(media: Media) {
        // Both state changes happen in this one call, so listeners registered before it are called
        // with true when it returns.
        state = MusicSourceState.INITIALIZING

        currentMedia = media

        /**
         * The player will need to access to these parameters, so we
         * have to set those value to the  mediaMetadata variable
         */
        mediaMetadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, media.id)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, media.title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "")
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, media.audioUrl ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, media.imageUrlList)
            .build()
        // The media URI is stored as an empty string when the audio URL is null.
        state = MusicSourceState.INITIALIZED
    }

    /**
     * Appends the specified category names to the category name list.
     */
    fun updateCategoryNamesMediaList(categoryNamesMediaList: List<String>) {
        // Names are appended without removing duplicates, and nothing in this class empties this
        // list.
        this.categoryNamesMediaList.addAll(categoryNamesMediaList)
    }

    /**
     * Function to clear the media list
     */
    fun clearMediaList() {
        // The list is replaced, not emptied, so a reference taken earlier keeps the old entries.
        media = mutableListOf()
    }

    /**
     * Builds a progressive media source for the audio URL of the current media.
     */
    fun asMediaSource(): ProgressiveMediaSource {
        // With no current media or no audio URL, an empty Uri is passed in.
        return ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(currentMedia?.audioUrl ?: "")))
    }

    /**
     * Clears the listeners and resets the state to [MusicSourceState.CREATED].
     */
    fun refresh() {
        onReadyListeners.clear()
        state = MusicSourceState.CREATED
    }

    /**
     * Invokes the listener right away if the source is initialized or failed,
     * otherwise registers it to be notified later.
     */
    fun whenReady(listener: (Boolean) -> Unit): Boolean {
        // Returns false when the listener is deferred. Returns true when it has already been
        // called, with false after ERROR.
        return if (state == MusicSourceState.CREATED || state == MusicSourceState.INITIALIZING) {
            onReadyListeners += listener
            false
        } else {
            listener(isReady())
            true
        }
    }
}
