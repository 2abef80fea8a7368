/*
 * Runs the media library service that plays JalbeDex audio and serves a browse tree to car and
 * other media controllers through a Media3 MediaLibrarySession. onCreate builds the ExoPlayer,
 * starts collecting PlayerController events and only then builds the session with
 * MusicServiceCallback, the package validator and an audio focus request. Browse requests are
 * routed by parent id to suspend loaders whose results are wrapped into futures, and loaded media
 * are turned by updateMediaList into metadata shared with JalbeDexMediaSource and BrowseTree. Play
 * requests from a controller wait for the media source, then either queue a same-type playlist
 * while projected to a car or hand the player the whole media source. Stop, pause, play, rewind
 * and fast forward requests go out as PlayerController actions, and audio focus changes feed back
 * the same way.
 */
package it.jalbedex.app.player.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.car.app.connection.CarConnection
import androidx.lifecycle.Observer
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.session.CommandButton
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.media3.session.legacy.MediaMetadataCompat
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import dagger.hilt.android.AndroidEntryPoint
import it.jalbedex.app.domain.ext.launchCatch
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.media.GetMediaUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetWebAppAuthTokenUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.build.BuildType
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.entity.media.audioUrl
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.media.startTime
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.BrowseTree
import it.jalbedex.app.player.PackageValidator
import it.jalbedex.app.player.R
import it.jalbedex.app.player.auto.AutoUtils
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource
import it.jalbedex.app.player.setNewMediaUri
import it.jalbedex.app.player.toMediaItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt fills the lateinit fields below during super.onCreate(), through the generated
 * Hilt_PlayerService base, so none of them may be read before that call; the lazy properties defer
 * their first use until onCreate for this reason.
 */
@AndroidEntryPoint
class PlayerService : Hilt_PlayerService() {

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var getArticlesUseCase: GetArticlesUseCase

    @Inject
    lateinit var getAbstractsUseCase: GetAbstractsUseCase

    @Inject
    lateinit var getTheUpdatesUseCase: GetTheUpdatesUseCase

    @Inject
    lateinit var getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase

    @Inject
    lateinit var getWebAppAuthTokenUseCase : GetWebAppAuthTokenUseCase

    @Inject
    lateinit var getSuggestedAbstractsUseCase: GeSuggestedAbstractsUseCase

    @Inject
    lateinit var getSuggestedArticlesUseCase: GetSuggestedArticlesUseCase

    @Inject
    lateinit var getLibraryAbstractUseCase: GetLibraryAbstractUseCase

    @Inject
    lateinit var getLibraryArticleUseCase: GetLibraryArticleUseCase

    @Inject
    lateinit var packageInfo: PackageInfo

    @Inject
    lateinit var getMediaUseCase: GetMediaUseCase

    @Inject
    lateinit var getUserUseCase: GetUserUseCase

    @Inject
    lateinit var getBuildTypeUseCase: GetBuildTypeUseCase

    @Inject
    lateinit var logErrorUseCase: LogErrorUseCase

    @Inject
    lateinit var getCategoriesWithFeedbacksUseCase: GetCategoriesWithFeedbacksUseCase

    @Inject
    lateinit var playerActivityProvider: PlayerActivityProvider

    @Inject
    lateinit var logAnalyticsEventUseCase: LogAnalyticsEventUseCase

    @Inject
    lateinit var playerController: PlayerController

    @Inject
    lateinit var mediaSource: JalbeDexMediaSource

    /**
     * Runs the browse loaders started by future, the playlist preparation in playerPrepared and
     * the per-item setup launched in onAddMediaItems.
     */
    @Inject
    lateinit var scope: CoroutineScope

    /**
     * Holds the collector of PlayerController events started in onCreate and is cancelled in
     * onDestroy, which ends that collection.
     */
    @Inject
    lateinit var serviceScope: CoroutineScope

    internal val inputOutputScope = CoroutineScope(Dispatchers.IO)

    /**
     * Job of the event collector; onCreate cancels any previous one before starting a new one, and
     * onDestroy cancels it and clears the reference.
     */
    private var stateUpdateJob: Job? = null

    /**
     * Metadata list last handed to preparePlaylist; every path through that method assigns it,
     * including the one where the requested id is not found.
     */
    private var currentPlaylistItems: List<MediaMetadataCompat> = listOf()

    /**
     * Built in initPlayer; onDestroy and onGetSession read it, so both rely on initPlayer having
     * run from onCreate.
     */
    private lateinit var mediaLibrarySession: MediaLibrarySession
    /**
     * Checks a caller's package and uid against the allowed_media_browser_callers XML list;
     * assigned in initPlayer and read when a controller asks for the session or for the library
     * root.
     */
    private lateinit var packageValidator: PackageValidator

    /**
     * Created on first use because CarConnection needs the service as a Context; its type LiveData
     * is observed from onConnect and the observer is removed in onDestroy.
     */
    private val carConnection by lazy { CarConnection(this) }

    /**
     * Sets carConnected to true only for the projection connection type; any other reported type,
     * including no connection, sets it to false, which sends play requests down the whole-source
     * path in playerPrepared.
     */
    private val observerCarConnection: Observer<Int> =
        Observer {
            playerController.carConnected = it == CarConnection.CONNECTION_TYPE_PROJECTION
        }

    /**
     * Root item with id "/" returned to known callers by onGetLibraryRoot; it is browsable but not
     * playable, so a car UI asks for its children instead of trying to play it.
     */
    private val recentRootMediaItem by lazy {
        MediaItem.Builder().setMediaId("/")
            .setMediaMetadata(MediaMetadata.Builder().setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_ALBUMS)
                .setIsBrowsable(true)
                .setIsPlayable(false).build()).build()
    }

    /**
     * Built on first access; the initCategoryNames callback runs initCategoriesFollowedForAuto on
     * a new IO scope, and any error it throws is passed to browseTreeError with this service.
     */
    internal val browseTree by lazy {
        BrowseTree(
            context = applicationContext,
            jalbeDexMediaSource = mediaSource,
            recentMediaId = null,
            initCategoryNames = {
                launchCatch(
                    scope = CoroutineScope(Dispatchers.IO),
                    work = initCategoriesFollowedForAuto(),
                    handler = { browseTreeError(this@PlayerService, it) }
                )
            }
        )
    }

    /**
     * Lazy because its setup reads jalbeDexAudioAttributes and playerListener, which are declared
     * further down; an eager initializer here would run before those fields are set and pass null.
     * The first access is in onCreate.
     */
    internal val player: ExoPlayer by lazy {
        val exoPlayer: ExoPlayer =
            ExoPlayer.Builder(this).build()
        // The false flag keeps ExoPlayer from managing audio focus itself; the service requests
        // and abandons focus through AudioManager and reacts to changes in
        // audioFocusChangeListener.
        exoPlayer.setAudioAttributes(jalbeDexAudioAttributes, false)
        // Makes ExoPlayer pause when the output becomes noisy, for example when headphones are
        // unplugged.
        exoPlayer.setHandleAudioBecomingNoisy(true)
        exoPlayer.addListener(playerListener)


        exoPlayer
    }

    /**
     * Media3 attributes given to ExoPlayer; playbackAttributes below carry the same usage and
     * content type in the platform form that AudioFocusRequest needs.
     */
    private val jalbeDexAudioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private val playbackAttributes: android.media.AudioAttributes by lazy {
        android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    }

    private val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Built once by manageAudioFocusChangeListener and kept, so later requests and the abandon
     * calls in abandonFocus and onDestroy use the same request object.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Full gain calls play(), permanent loss abandons focus and pauses, and transient loss calls
     * pause(); any other change, such as loss where ducking is allowed, is ignored.
     */
    private val audioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> play()
                AudioManager.AUDIOFOCUS_LOSS -> abandonFocus()
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause()
            }
        }

    /**
     * The custom action strings of these two commands are the ones onCustomCommand compares
     * against, so renaming one here without the other leaves the button unhandled.
     */
    private val fastForwardAction = SessionCommand("CUSTOM_ACTION_FAST_FORWARD", Bundle.EMPTY)
    private val rewindSessionCommand = SessionCommand("REWIND", Bundle.EMPTY)

    /**
     * Rewind button placed in the back slot; it sends rewindSessionCommand, which onCustomCommand
     * turns into PlayerAction.Rewind.
     */
    private val back = CommandButton.Builder(CommandButton.ICON_SKIP_BACK_10)
        .setDisplayName("Back")
        .setSessionCommand(rewindSessionCommand)
        .setSlots(CommandButton.SLOT_BACK)
        .setEnabled(true)
        .build()
    /**
     * Fast forward button with no explicit slot; it sends fastForwardAction, which onCustomCommand
     * turns into PlayerAction.FastForward.
     */
    private val forward = CommandButton.Builder(CommandButton.ICON_SKIP_FORWARD_10)
        .setDisplayName("Forward")
        .setSessionCommand(fastForwardAction)
        .setEnabled(true)
        .build()

    // ACTION

    override fun onCreate() {
        // Must come first so Hilt has injected the fields before anything below reads them.
        super.onCreate()

        // First access of player, so the ExoPlayer is built here together with its attributes and
        // listener.
        player.addAnalyticsListener(EventLogger())

        // Cancels a collector left from an earlier start, so only one collection of the event flow
        // runs at a time.
        stateUpdateJob?.cancel()
        stateUpdateJob = launchSafe(serviceScope) {
            playerController.eventFlow.unwrapEvent()
                .onEach { handleEvent(this@PlayerService, it) }
                .collect()
        }

        // Runs after the collector starts, so events dispatched while the session and focus
        // request are set up already reach handleEvent.
        initPlayer()
    }

    /**
     * Returns the loading work as a suspend lambda instead of running it, so BrowseTree can start
     * it through launchCatch when it asks for category names. Categories are loaded on the Default
     * dispatcher and only those with a Like feedback are kept; with three categories of which two
     * are liked, two names go to the media source, and onGetChildren then treats those names as
     * category parent ids.
     */
    private fun initCategoriesFollowedForAuto(): suspend () -> Unit = {
        val categoriesName = mutableListOf<String>()
        val categoriesWithFeedback =
            withContext(Dispatchers.Default) { loadCategoriesWithFeedbacks(this@PlayerService) }

        categoriesWithFeedback
            .filter { category ->
                category.feedback == Feedback.Like
            }
            .forEach { userCategories -> categoriesName.add(userCategories.category.name) }

        mediaSource.updateCategoryNamesMediaList(categoriesName)

        if (browseTree["Categorie seguite"]?.isEmpty() == true) {
            // Fills the followed-categories node only when BrowseTree reports it as present and
            // empty; a missing node gives null, not true, and skips the update.
            launchSafe(scope) { updateCategoriesFollowedForAuto(this@PlayerService) }
        }
    }


    /**
     * Pending intent opened when the session's activity is launched, for example by tapping the
     * notification; it starts the activity named by playerActivityProvider with this action set.
     */
    private fun getPendingIntent(): PendingIntent {
        val launchIntent =
            Intent(this, playerActivityProvider.activityClass.java).apply {
                action = "ACTION_PODCAST_NOTIFICATION_CLICK"
            }

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one pending intent
        // and refresh its data; FLAG_IMMUTABLE is required for pending intents on Android 12 and
        // later.
        return PendingIntent.getActivity(
            this,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Called once from onCreate; it builds the session, the validator and the focus request in the
     * order that onGetSession and the callback later depend on.
     */
    private fun initPlayer() {
        addListener()

        // The session wraps the player built in onCreate, uses the package name as its id, shows
        // the back and forward buttons and opens getPendingIntent as its activity.
        mediaLibrarySession =
            MediaLibrarySession.Builder(this, player, callback).setMediaButtonPreferences(listOf(back, forward)).setId(packageName).setSessionActivity(
                getPendingIntent()
            ).build()
        packageValidator = PackageValidator(this, R.xml.allowed_media_browser_callers)
        // Requests audio focus as soon as the service starts, not only when playback begins.
        manageAudioFocusChangeListener()
    }

    /**
     * Puts the item whose media id equals idMediaItem into the player and records the list as the
     * current playlist. When the item has no usable URI, the audio URL is fetched first and
     * written into a copy of its metadata before it is set.
     */
    private suspend fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        idMediaItem: String,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {
        // Matches on the media id string only; the first entry with that id is used if the list
        // holds it more than once.
        val itemToPlay: MediaMetadataCompat? = metadataList.firstOrNull {
            it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == idMediaItem
        }

        // With no match the player is prepared with whatever item it already holds, and the
        // playWhenReady flag is still applied.
        if (itemToPlay == null) {
            currentPlaylistItems = metadataList
            player.playWhenReady = playWhenReady
            player.prepare()
            return
        }

        // The genre key holds the media type's string form, which MediaType's fromString turns
        // back into a type; a missing genre leaves type null and falls to the else branch below.
        val typeString = itemToPlay.getString(MediaMetadataCompat.METADATA_KEY_GENRE)
        val type = typeString?.let { with(MediaType) { it.fromString() } }
        val idString = itemToPlay.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // Picks the id kind by section: an entry with genre LibraryArticles and id "42" gives
        // MediaId.Article("42"), TheUpdateAll gives MediaId.TheUpdate, and any unlisted or null
        // type gives MediaId.Abstract.
        val id = when (type) {
            is MediaType.LibraryAbstracts -> idString?.let { MediaId.Abstract(it) }
            is MediaType.LibraryArticles -> idString?.let { MediaId.Article(it) }
            is MediaType.BookQueue -> idString?.let { MediaId.Abstract(it) }
            is MediaType.BookNews -> idString?.let { MediaId.Abstract(it) }
            is MediaType.BookSuggested -> idString?.let { MediaId.Abstract(it) }
            is MediaType.BookStarted -> idString?.let { MediaId.Abstract(it) }
            is MediaType.BookCategoriesFollowed -> idString?.let { MediaId.Abstract(it) }
            is MediaType.BookCategory -> idString?.let { MediaId.Abstract(it) }
            is MediaType.PodcastNews -> idString?.let { MediaId.Article(it) }
            is MediaType.PodcastSuggested -> idString?.let { MediaId.Article(it) }
            is MediaType.PodcastStarted -> idString?.let { MediaId.Article(it) }
            is MediaType.TheUpdateAll -> idString?.let { MediaId.TheUpdate(it) }
            else -> idString?.let { MediaId.Abstract(it) }
        }

        // A missing media URI yields the text "null", so only an empty URI triggers a fetch
        val uri = itemToPlay.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let { Uri.parse(it) }
        // Only an empty URI string with a known id triggers the fetch; with a non-empty URI the
        // stored metadata is used as it is.
        if (uri.toString().isEmpty() && id != null) {
            val result = getMediaUseCase.invoke(id)
            val url = result.audioUrl
            // When the fetched media has no audio URL no item is set, but the playlist,
            // playWhenReady and prepare below still run.
            val updatedMetadata = url?.let(Uri::parse)?.let { itemToPlay.setNewMediaUri(it) }

            updatedMetadata?.toMediaItem()?.let { mediaItem ->
                player.setMediaItem(mediaItem, playbackStartPositionMs)
            }
            currentPlaylistItems = metadataList
        } else {
            player.setMediaItem(itemToPlay.toMediaItem(), playbackStartPositionMs)
            currentPlaylistItems = metadataList
        }
        // Applied on both branches, after the media item has been set.
        player.playWhenReady = playWhenReady
        player.prepare()
    }

    /**
     * Plays the whole JalbeDexMediaSource and seeks after prepare; the start position falls back
     * from startTime to the current media's start time and then to zero, so null and 42000 ms on
     * the current media seek to 42000 ms.
     */
    private fun preparePlayer(
        playWhenReady: Boolean,
        startTime: Long?,
    ) {
        player.setMediaSource(
            mediaSource.asMediaSource() as MediaSource
        )
        player.prepare()
        player.seekTo(startTime ?: mediaSource.currentMedia?.startTime ?: 0)
        player.playWhenReady = playWhenReady
    }

    /**
     * Each read builds a new callback instance; it is read only in initPlayer, so the session
     * keeps one instance.
     */
    private val callback: MediaLibrarySession.Callback
        get() = MusicServiceCallback()

    private fun playerPrepared(itemToPlay: Pair<Media?, MediaType?>) {
        // The playlist path is taken only while projected to a car with a known media. Otherwise
        // the player plays the whole JalbeDexMediaSource.
        if (playerController.carConnected) {
            itemToPlay.first?.let { media ->
                val mediaId = media.id
                launchSafe(scope) {
                    val mediaType = itemToPlay.second
                    // Builds the playlist from the section the chosen media came from: category
                    // items come from the per-category map, and every other type keeps the entries
                    // of mediaMetadataList whose genre key equals that type's string form, the
                    // same key preparePlaylist reads back. A null type gives an empty list, so
                    // preparePlaylist finds no match and only prepares.
                    val metadataList: List<MediaMetadataCompat> = when (mediaType) {
                        is MediaType.BookCategory -> {
                            val categoryName = mediaType.categoryName
                            mediaSource.mediaCategoryMetadataMap[categoryName] ?: emptyList()
                        }

                        MediaType.BookNews -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.BookNews.toString()
                            }
                        }

                        MediaType.BookStarted -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.BookStarted.toString()
                            }
                        }

                        MediaType.BookSuggested -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.BookSuggested.toString()
                            }
                        }

                        MediaType.BookCategoriesFollowed -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.BookCategoriesFollowed.toString()
                            }
                        }

                        MediaType.PodcastStarted -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.PodcastStarted.toString()
                            }
                        }

                        MediaType.PodcastSuggested -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.PodcastSuggested.toString()
                            }
                        }

                        MediaType.PodcastNews -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.PodcastNews.toString()
                            }
                        }

                        MediaType.TheUpdateAll -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.TheUpdateAll.toString()
                            }
                        }

                        MediaType.LibraryAbstracts -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.LibraryAbstracts.toString()
                            }
                        }

                        MediaType.LibraryArticles -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.LibraryArticles.toString()
                            }
                        }

                        MediaType.BookQueue -> {
                            mediaSource.mediaMetadataList.filter { meta ->
                                meta.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ==
                                        MediaType.BookQueue.toString()
                            }
                        }

                        null -> {
                            emptyList()
                        }
                    }
                    // Uses the playWhenReady flag and start time held in PlayerController state,
                    // with a start of zero when none is set.
                    preparePlaylist(
                        metadataList = metadataList,
                        idMediaItem = mediaId,
                        playWhenReady = playerController.state.playWhenReady,
                        playbackStartPositionMs = playerController.state.startTime ?: 0
                    )
                    // Dispatched after the playlist has been prepared, within the same coroutine.
                    playerController.dispatch(PlayerAction.GetNextMedias(media))
                }
            } ?: preparePlayer(playerController.state.playWhenReady, playerController.state.startTime)
        } else preparePlayer(playerController.state.playWhenReady, playerController.state.startTime)
    }

    /**
     * Releases in order: session, service scope and event collector, then a Stop action, the focus
     * request on O and later, the player and finally the car connection observer, before the
     * framework's own teardown.
     */
    override fun onDestroy() {
        mediaLibrarySession.release()
        serviceScope.cancel()
        stateUpdateJob?.cancel()
        stateUpdateJob = null
        playerController.dispatch(PlayerAction.Stop)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        }
        player.release()
        carConnection.type.removeObserver(observerCarConnection)
        super.onDestroy()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed for memory, calling
     * this again with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    /**
     * Swiping the app's task away stops playback through PlayerController and then stops the
     * service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        playerController.dispatch(PlayerAction.Stop)
        stopSelf()
    }

    override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaLibrarySession? {

        // Controllers reporting the platform MediaController package name are accepted without the
        // validator check; all others need a package and uid match in the allowed callers list.
        val isCallerAllowed = if ("android.media.session.MediaController" == controllerInfo.packageName) {
            true
        } else {
            packageValidator.isKnownCaller(
                callingPackage = controllerInfo.packageName,
                callingUid = controllerInfo.uid
            )
        }

        // Returning null refuses the connection, so an unknown caller gets no session.
        return if (isCallerAllowed) {
            mediaLibrarySession
        } else null
    }

    /**
     * Adds the pairs to the media source and turns each into compat metadata built with its index
     * and the list size, so in a list of five the third entry gets index 2 and total 5. Each type
     * goes to its own BrowseTree section and is appended to mediaMetadataList; followed-category
     * entries are skipped.
     */
    internal fun updateMediaList(media: List<Pair<Media, MediaType>>) {
        val list: MutableList<MediaMetadataCompat> = mutableListOf()
        val categoryInfo = mutableMapOf<String, MutableList<MediaMetadataCompat>>()

        // Appends every pair without checking for ones already held; onAddMediaItems later
        // searches this list by media id.
        mediaSource.media.addAll(media)

        media.forEachIndexed { index: Int, pair: Pair<Media, MediaType> ->
            val mediaMetadata =
                AutoUtils.buildMetaCompatFromMedia(pair, index, media.size.toLong())

            when (val type = pair.second) {
                is MediaType.LibraryAbstracts -> {
                    list.add(mediaMetadata)
                    browseTree.updateAbstractsLibrary(mediaMetadata.toMediaItem())
                    // Replaces mediaMetadataList with a new list holding one more entry, instead
                    // of adding to the existing list in place.
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.LibraryArticles -> {
                    list.add(mediaMetadata)
                    browseTree.updateArticlesLibrary(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.BookQueue -> {
                    list.add(mediaMetadata)
                    browseTree.updateQueue(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.BookSuggested -> {
                    list.add(mediaMetadata)
                    browseTree.updateAbstractSuggested(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.BookCategory -> {
                    // categoryInfo starts empty on each call, so the per-category map given to
                    // BrowseTree and set on mediaCategoryMetadataMap holds only categories from
                    // this list; a call with no category entries leaves both untouched. The whole
                    // map is pushed again after every category entry.
                    val category = type.categoryName
                    val existingList = categoryInfo[category] ?: mutableListOf()
                    val updatedList = existingList + mediaMetadata
                    categoryInfo[type.categoryName] = updatedList.toMutableList()
                    browseTree.updateCategoryList(categoryInfo.mapValues { (_, metadata) -> metadata.map { it.toMediaItem() } }.toMutableMap())
                    mediaSource.mediaCategoryMetadataMap = categoryInfo
                }
                is MediaType.BookNews -> {
                    list.add(mediaMetadata)
                    browseTree.updateAbstractsNews(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.BookStarted -> {
                    list.add(mediaMetadata)
                    browseTree.updateAbstractStarted(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.BookCategoriesFollowed -> {}
                is MediaType.PodcastNews -> {
                    list.add(mediaMetadata)
                    browseTree.updateArticlesNews(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.PodcastStarted -> {
                    list.add(mediaMetadata)
                    browseTree.updateArticlesStarted(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.PodcastSuggested -> {
                    list.add(mediaMetadata)
                    browseTree.updateArticlesSuggested(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
                is MediaType.TheUpdateAll -> {
                    list.add(mediaMetadata)
                    browseTree.updateTheUpdateLibrary(mediaMetadata.toMediaItem())
                    mediaSource.mediaMetadataList = (mediaSource.mediaMetadataList + mediaMetadata).toMutableList()
                }
            }
        }
    }

    /**
     * The three adders wrap their inputs as Media and pass each through checkDuplicate, so the
     * caller's list grows only with pairs it does not already hold.
     */
    internal fun addAbstracts(
        abstractLibraryList: List<Abstract>,
        detailMediaList: MutableList<Pair<Media, MediaType>>,
        mediaType: MediaType
    ) {
        abstractLibraryList.forEach { abstractsDetail ->
            checkDuplicate(
                detailMediaList, Media.AbstractMedia(abstractsDetail.toAbstractDetail()), mediaType
            )
        }
    }

    internal fun addArticles(
        articlesList: List<Article>,
        detailMediaList: MutableList<Pair<Media, MediaType>>,
        mediaType: MediaType
    ) {
        articlesList.forEach { detail ->
            checkDuplicate(
                detailMediaList, Media.ArticleMedia(detail.toArticleDetail()), mediaType
            )
        }
    }

    internal fun addMedia(
        mediaList: List<Media>,
        detailMediaList: MutableList<Pair<Media, MediaType>>,
        mediaType: MediaType
    ) {
        mediaList.forEach { media ->
            checkDuplicate(detailMediaList, media, mediaType)
        }
    }

    // Adds the media with its type unless the same id is already listed with that type
    private fun checkDuplicate(
        detailMediaList: MutableList<Pair<Media, MediaType>>,
        mediaItemToAdd: Media,
        mediaType: MediaType
    ) {
        // Compares id and type together: an abstract with id "7" already listed as BookNews is
        // added again as BookSuggested, but a second BookNews entry with id "7" is dropped.
        if (!detailMediaList.any {
                it.first.id == mediaItemToAdd.id && it.second == mediaType
            }) {
            detailMediaList.add(mediaItemToAdd to mediaType)
        }
    }

    /**
     * The inner call resolves to the overload taking this service, which reads getCookies and
     * getHeaders from it.
     */
    internal suspend fun addTheUpdates(
        theUpdateList: List<TheUpdate>,
        detailMediaList: MutableList<Pair<Media, MediaType>>,
        mediaType: MediaType
    ) = coroutineScope {
        // Each update becomes a playable update media carrying the web app's cookies and headers.
        addTheUpdates(theUpdateList, this@PlayerService, detailMediaList, mediaType)
    }

    /**
     * Reads the stored user under the LocalFirst policy and passes the result through nullToError
     * before building the map of access token, user id and refresh token.
     */
    internal suspend fun getCookies(): Map<String, String> {
        val user = getUserUseCase.invoke(Policy.LocalFirst).nullToError()
        return mapOf(
            "Authorization" to user.accessToken,
            "User" to user.id.toString(),
            "Refresh" to user.refreshToken
        )
    }

    /**
     * Every build sends the app version as "android-" plus the package version name; only the
     * Staging build type adds an Authorization header from the web app token.
     */
    internal suspend fun getHeaders(): Map<String, String> {
        val buildType = getBuildTypeUseCase.invoke()
        return if (buildType is BuildType.Staging) mapOf(
            "mobile-app" to "android-${packageInfo.versionName}",
            "Authorization" to getWebAppAuthTokenUseCase.invoke()
        ) else mapOf(
            "mobile-app" to "android-${packageInfo.versionName}"
        )
    }

    // LISTENER

    private val playerListener = PlayerEventListener()

    private fun addListener() {
        player.addAnalyticsListener(EventLogger())
        player.currentPosition
    }

    /**
     * Turns player events into PlayerController actions instead of acting on the player directly.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // On a playback error the current media, or the previous one when there is none, is
            // loaded again; with neither, nothing is dispatched.
            playerController.state.media.currentOrPrevious()?.let { media ->
                playerController.dispatch(PlayerAction.LoadMedia(media))
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Only the ended state is forwarded; buffering, ready and idle changes are ignored
            // here.
            if (playbackState == ExoPlayer.STATE_ENDED) {
                playerController.dispatch(PlayerAction.End)
            }
        }
    }

    /**
     * Called from initPlayer and again for each play request while a car is connected. On O and
     * later a delayed gain is allowed, so the system may grant focus later and then report it as a
     * gain.
     */
    fun manageAudioFocusChangeListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Reuses the stored request when one exists, so repeated calls do not build new
            // request objects.
            val request = audioFocusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .build()
            audioFocusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            // Before O focus is requested through the stream-based call with the same listener and
            // a full gain.
            audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    /**
     * Records whether the player was already stopped when transient loss arrived: playing gives
     * false and dispatches Pause, not playing gives true. play() reads the flag when focus comes
     * back.
     */
    private fun pause() {
        playerIsInPause = player.isPlaying.also {
            if (it) {
                playerController.dispatch(PlayerAction.Pause)
            }
        }.not()
    }

    /**
     * Resumes on regained focus only when the player is idle and was playing at the transient
     * loss; if it was already paused then, the flag is true and playback stays paused.
     */
    private fun play() {
        if (!player.isPlaying && !playerIsInPause) {
            playerController.dispatch(PlayerAction.Play)
        }
    }

    private fun abandonFocus() {
        // Below Android O focus is given up through abandonAudioFocus. On O and later the stored
        // request is abandoned. Pause is dispatched in both cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        } else {
            audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        }
        playerController.dispatch(PlayerAction.Pause)
    }

    // INNER

    inner class MusicServiceCallback : MediaLibrarySession.Callback {
        /**
         * Known callers get the "/" root and search support; unknown ones get MediaItem.EMPTY with
         * search support off. The same content style extras are sent to both.
         */
        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> {
            val isKnownCaller = packageValidator.isKnownCaller(browser.packageName, browser.uid)
            val rootExtras = Bundle().apply {
                putBoolean("android.media.browse.SEARCH_SUPPORTED", isKnownCaller)
                putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
                putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
                putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
            }
            val libraryParams = LibraryParams.Builder().setExtras(rootExtras).build()
            val rootLibraryResult = LibraryResult.ofItem(
                if (isKnownCaller) recentRootMediaItem else MediaItem.EMPTY,
                libraryParams
            )
            return Futures.immediateFuture(rootLibraryResult)
        }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>>  {
            // A fresh list for each request, passed to the loaders so each can drop duplicates
            // while it collects media.
            val detailMediaList: MutableList<Pair<Media, MediaType>> = mutableListOf()
            val browseTreeMediaId = browseTree[parentId]

            // parentId values must match the ids used by BrowseTree, and the Italian labels must
            // match exactly. future runs the suspend loaders without blocking the session's thread,
            // and completes with their result once they end.
            return when (parentId) {
                "TUVESUFfUk9PVF9JRA" -> Futures.immediateFuture(
                    browseTree[parentId]?.map { it.media }?.let {
                        LibraryResult.ofItemList(it, LibraryParams.Builder().build())
                    }
                )

                "Coda di riproduzione" -> future {
                    getChildrenResult(browseTreeMediaId, detailMediaList)
                }

                "Libri iniziati" -> future {
                    loadChildrenWithStarted(browseTreeMediaId, detailMediaList)
                }

                "Categorie seguite" -> {
                    future {
                        loadChildrenWithFollowed(browseTreeMediaId)
                    }
                }

                "Novit\u00e0 libri" -> future {
                    loadChildrenWithDetails(browseTreeMediaId, detailMediaList)
                }

                "Libri suggeriti per te" -> future {
                    resolveChildren6(browseTreeMediaId, this@PlayerService, detailMediaList)
                }

                "Podcast iniziati" -> future {
                    resolveChildren7(browseTreeMediaId, this@PlayerService, detailMediaList)
                }

                "Podcast suggeriti per te" -> future {
                    resolveChildren5(browseTreeMediaId, this@PlayerService, detailMediaList)
                }

                "Novit\u00e0 Podcast" -> {
                    future {
                        getChildrenPodcastResult(browseTreeMediaId, detailMediaList)
                    }
                }

                "__THE_UPDATE_ROOT__" -> future {
                    onGetChildrenFuture(this@PlayerService, browseTreeMediaId, detailMediaList)
                }

                "La tua lista Libri" -> {
                    future {
                        onGetChildrenAbstractsFuture(this@PlayerService, browseTreeMediaId, detailMediaList)
                    }
                }

                "La tua lista Podcast" -> {
                    future {
                        childrenFuture(browseTreeMediaId, detailMediaList)
                    }
                }

                else -> {
                    // Category names loaded by initCategoriesFollowedForAuto are matched here
                    // before the static tree, so a name present in both lists is loaded through
                    // parentChildrenFuture.
                    if (mediaSource.categoryNamesMediaList.contains(parentId)) {
                        future {
                            parentChildrenFuture(parentId, detailMediaList)
                        }
                    } else {
                        // Any other id answers at once from the tree, with an empty list when the
                        // tree has no node for it.
                        Futures.immediateFuture(
                            LibraryResult.ofItemList(
                                browseTree[parentId]?.map { it.media } ?: ImmutableList.of(),
                                LibraryParams.Builder().build()
                            )
                        )
                    }
                }
            }
        }

        // Starts the loader on the main scope at once; where it waits on the network it suspends
        // instead of blocking the session's thread, and the returned future follows its result or
        // its failure.
        private fun <T> future(load: suspend CoroutineScope.() -> ListenableFuture<T>): ListenableFuture<T> {
            // The settable future is returned before the loader ends and is completed later
            // through setFuture.
            val future = SettableFuture.create<T>()
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // runCatching turns any throwable from the loader, cancellation included, into a
                // failed future, so the browsing controller gets an error instead of a future that
                // never completes.
                future.setFuture(runCatching { load() }.getOrElse { Futures.immediateFailedFuture(it) })
            }
            return future
        }

        /**
         * Returns the requested items unchanged while playback is set up separately. With a car
         * connected, the first item's id is looked up in the media source, focus is requested, and
         * a match starts the media and current item setup before the prepared playlist is built;
         * without a car or a match the player gets the whole media source.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> {
            if (playerController.carConnected) {
                // Only the first requested item is matched; other items in the request do not
                // affect what plays.
                val itemToPlay = mediaSource.media.find { it.first.mediaId.id == mediaItems.first().mediaId }

                manageAudioFocusChangeListener()

                if (itemToPlay != null) {
                    // The two setups run as separate coroutines, so their order relative to each
                    // other is not fixed.
                    launchSafe(scope) { onAddMediaItemsSetMedia(this@PlayerService, itemToPlay) }
                    launchSafe(scope) { onAddMediaItemsSetCurrent(this@PlayerService, itemToPlay) }
                    // whenReady defers preparation until the media source reports it is ready.
                    mediaSource.whenReady { playerPrepared(itemToPlay) }
                } else {
                    mediaSource.whenReady {
                        playerPrepared(null to null)
                    }
                }
            } else {
                mediaSource.whenReady {
                    playerPrepared(null to null)
                }
            }

            return Futures.immediateFuture(mediaItems)
        }

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            val sessionCommand =
                super.onConnect(session, controller)

            // Registers the car connection observer on each connect; onDestroy removes it.
            carConnection.type.observeForever(observerCarConnection)

            // Adds the two custom commands so connected controllers may send them; without this
            // the session would refuse the back and forward buttons.
            val connectionResultBuilder = sessionCommand.availableSessionCommands
                .buildUpon().add(fastForwardAction).add(rewindSessionCommand)
                .build()
            // Removes timeline access and both seek-to-previous commands from what controllers may
            // use, so they show no previous control.
            val playerCmdsBuilder =
                sessionCommand.availablePlayerCommands.buildUpon()
                    .remove(Player.COMMAND_GET_TIMELINE)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .build()
            player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)

            return MediaSession.ConnectionResult.accept(
                connectionResultBuilder,
                playerCmdsBuilder
            )
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {

            // Rewind and fast forward are dispatched with default arguments and report success at
            // once.
            if (customCommand.customAction == "REWIND") {
                playerController.dispatch(PlayerAction.Rewind())
                return Futures.immediateFuture(
                    SessionResult(SessionResult.RESULT_SUCCESS)
                )
            } else if (customCommand.customAction == "CUSTOM_ACTION_FAST_FORWARD") {
                playerController.dispatch(PlayerAction.FastForward())
                return Futures.immediateFuture(
                    SessionResult(SessionResult.RESULT_SUCCESS)
                )
            }

            // Any other custom action falls back to the library's default handling.
            return super.onCustomCommand(session, controller, customCommand, args)
        }
    }

    companion object {

        /**
         * Shared by every instance of the service; starts false and is written only by pause().
         */
        var playerIsInPause = false

    }
}
