/*
 * Renders the playlist and queue screen. The outer composable collects playlist state from the
 * view model and player state from the controller, then turns each user gesture into a dispatched
 * action on one of the two. The inner composable keeps its own copies of the combined, queue and
 * autoplay lists. It rewrites them on drag-and-drop moves and on events from the view model's
 * playlist event flow, and pushes the combined list back through updatePlayLists whenever it
 * changes. Below the reorderable list, the state's showButton value picks which action buttons
 * appear.
 */
package it.jalbedex.app.playlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.compose.statusbar.StatusBarTransparent
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.entity.datatype.unwrapEvent
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider
import it.jalbedex.app.player.controller.PlayerState
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.PlayListUtils
import it.jalbedex.app.playlist.data.PlaylistAction
import it.jalbedex.app.playlist.data.PlaylistState
import it.jalbedex.app.playlist.data.PlaylistViewModel
import it.jalbedex.app.playlist.data.ShowButton

/**
 * Binds the screen to PlaylistViewModel and the current player controller; each callback below
 * only wraps its arguments into a PlaylistAction or PlayerAction and dispatches it.
 */
@Composable
fun Playlists(viewModel: PlaylistViewModel) {

    // Collected as Compose state, so each new emission recomposes the screen with the fresh
    // PlaylistState.
    val state = viewModel.stateFlow.collectAsState()

    val playerController = PlayerControllerProvider.current
    val playerState = playerController.stateFlow.collectAsState()

    // The key is a constant, so ScreenViewed is dispatched once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect("playlist") {
        viewModel.dispatch(PlaylistAction.ScreenViewed)
    }

    // The autoplay toggle and media loading go to the player controller, and loading passes the
    // media id with callRecommendedApi set to false; every list edit goes to the view model
    // instead.
    Playlists(
        state = state.value,
        viewModel = viewModel,
        playerState = playerState.value,
        onBack = {
            viewModel.dispatch(PlaylistAction.Close)
        },
        onError = { exception ->
            viewModel.dispatch(PlaylistAction.OnError(exception))
        },
        onAutoPlayChanged = { autoPlay ->
            playerController.dispatch(PlayerAction.SetAutoPlay(autoPlay))
        },
        onToggleClicked = { item, queueMediaItems, autoplayMediaItems ->
            viewModel.dispatch(
                PlaylistAction.ToggleMediaItem(
                    item,
                    queueMediaItems,
                    autoplayMediaItems
                )
            )
        },
        updatePlayLists = { queueMediaItems, autoplayMediaItems, totalMediaItems ->
            viewModel.dispatch(
                PlaylistAction.UpdatePlaylist(
                    queueMediaItems,
                    autoplayMediaItems,
                    totalMediaItems
                )
            )
        },
        deleteQueue = {
            viewModel.dispatch(PlaylistAction.DeleteQueue)
        },
        onLoadMedia = { item ->
            playerController.dispatch(
                PlayerAction.LoadMediaById(
                    mediaId = item.media.mediaId,
                    callRecommendedApi = false
                )
            )
        },
        removeMedias = { medias, autoPlay ->
            viewModel.dispatch(PlaylistAction.RemoveMedias(medias, autoPlay))
        },
        addMediasInQueue = { medias, autoPlay ->
            viewModel.dispatch(PlaylistAction.AddMediasInQueue(medias, autoPlay))
        },
        sendAnalyticsElementMovedInQueue = {
            viewModel.dispatch(PlaylistAction.SendAnalyticsElementMovedInQueue)
        }
    )
}

/**
 * Draws the queue screen from state and playerState and reports each action through the callbacks;
 * the view model is used here only to collect its playlist event flow.
 */
@Composable
fun Playlists(
    state: PlaylistState,
    viewModel: PlaylistViewModel,
    playerState: PlayerState,
    onBack: () -> Unit,
    onError: (Exception) -> Unit,
    onAutoPlayChanged: (Boolean) -> Unit = {},
    onToggleClicked: (
        item: MediaItem,
        queueMedias: List<MediaItem>,
        autoPlayMedias: List<MediaItem>
    ) -> Unit,
    updatePlayLists: (
        queueMediaItems: List<MediaItem>,
        autoplayMediaItems: List<MediaItem>,
        totalMediaItems: List<MediaItem>
    ) -> Unit,
    deleteQueue: () -> Unit,
    onLoadMedia: (MediaItem) -> Unit,
    removeMedias: (List<MediaItem>, List<MediaItem>) -> Unit,
    addMediasInQueue: (List<MediaItem>, List<MediaItem>) -> Unit,
    sendAnalyticsElementMovedInQueue: () -> Unit
) {
    // Handed to handlePlaylistEvent so event handling can launch coroutines tied to this
    // composable's lifetime.
    val scope = rememberCoroutineScope()

    // remember has no keys, so these three states are seeded from the first PlaylistState only;
    // later state emissions do not overwrite them, and they change only through drag moves and
    // playlist events below.
    val totalMediaList = remember { mutableStateOf(state.totalMediaList) }
    val mediaListQueue = remember { mutableStateOf(state.mediaListQueue) }
    val mediaListAutoplay = remember { mutableStateOf(state.mediaListAutoplay) }

    // Lazy index 0 is the header item, so lazy index i maps to i - 1 in totalMediaList. With a
    // non-empty queue, the first item whose isFake is true sits right after the queue items.
    // Example with a queue of 2: indices 1-2 are queue items, 3 is the isFake item and 4 onward
    // are autoplay items. Each move edits a mutable copy, which is written back after the try
    // block even when a helper throws.
    val reorderableLazyColumnState =
        rememberReorderableLazyListState(onMove = { from, to ->
            val list = totalMediaList.value.toMutableList()
            try {
                // IF QUEUE IS EMPTI
                if (mediaListQueue.value.isEmpty()) {
                    // With an empty queue every move, including one onto the header, is passed to
                    // moveMediaWithEmptyQueue and reported for analytics.
                    with(PlayListUtils) { list.moveMediaWithEmptyQueue(to, mediaListAutoplay, from, mediaListQueue) }
                    sendAnalyticsElementMovedInQueue()
                } else { // QUEUE IS NOT EMPTY
                    // FAKE ELEMENT CASE
                    if (to.index >= 1) {
                        // BLOCK MEDIA IN FREE/SUGGERITE
                        if (from.index - 1 < mediaListQueue.value.size && to.index - 1 >= mediaListQueue.value.size
                        ) {
                            // A drag that starts in the queue and ends past it is handed to
                            // blockMediaInQueue, and no analytics event is sent. Example with
                            // queue size 2: from 2 to 3 lands here because 2 - 1 < 2 and 3 - 1 >=
                            // 2.
                            with(PlayListUtils) { list.blockMediaInQueue(mediaListQueue, from) }
                        } else {
                            // True when from maps to a list position from 0 up to, but not
                            // including, the queue size, i.e. lazy indices 1 through the queue
                            // size.
                            val isInsideQueue =
                                from.index - 1 < mediaListQueue.value.size && from.index - 1 >= 0
                            /////////////////////////////////// Reordering inside the queue
                            if (isInsideQueue) {
                                with(PlayListUtils) { list.moveMediaInsideQueue(mediaListQueue, to, from) }
                                sendAnalyticsElementMovedInQueue()
                            } else {
                                // With queue size 2 these need index - 2 > 1, i.e. lazy index 4 or
                                // more. The isFake item at index 3 is therefore neither inside nor
                                // outside the queue, so dragging it matches no branch and leaves
                                // the list unchanged.
                                val isOutsideQueue =
                                    from.index - 2 > mediaListQueue.value.size - 1
                                val movingMediaInTopAutoPlay =
                                    to.index - 2 > mediaListQueue.value.size - 1
                                // Both ends lie below the isFake item, so the move stays among the
                                // suggested items.
                                if (isOutsideQueue && movingMediaInTopAutoPlay) {
                                    /////////////////////////////////// Reordering only inside the suggested queue
                                    with(PlayListUtils) { list.moveMediaInsideSuggestedQueue(mediaListAutoplay, to, mediaListQueue, from) }
                                    sendAnalyticsElementMovedInQueue()
                                } else if (isOutsideQueue) {
                                    // MOVE MEDIA FROM SUGGESTED TO QUEUE
                                    if (to.index == list.indexOf(totalMediaList.value.firstOrNull { it.isFake }) + 1) {
                                        // Reached only when the drop index equals the isFake
                                        // item's lazy index, which is its list position plus one
                                        // for the header. If no item has isFake, indexOf(null)
                                        // gives -1 and the target is 0; since to.index is at least
                                        // 1 here, nothing moves. Drops from the suggested part
                                        // anywhere else are ignored.
                                        with(PlayListUtils) { list.moveMediaFromSuggestedToQueue(mediaListAutoplay, mediaListQueue, to, from) }
                                        sendAnalyticsElementMovedInQueue()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures from the move helpers are routed to onError rather than escaping the
                // drag callback.
                onError(e)
            }
            totalMediaList.value = list
        })

    // Keyed on the view model, so the collector runs as long as that instance stays the same and
    // restarts if a different one is passed in.
    LaunchedEffect(viewModel) {
        // Each unwrapped event receives the three local states, so the handler can rewrite the
        // lists this screen draws.
        viewModel.playListEventFlow.unwrapEvent("path").onEach { event ->
            handlePlaylistEvent(
                coroutineScope = scope,
                playlistEvent = event,
                totalListState = totalMediaList,
                mediaListQueueState = mediaListQueue,
                mediaListAutoplayState = mediaListAutoplay
            )
        }.collect()
    }

    // Runs whenever the combined list changes. Keys are compared by equality, so writing back an
    // equal list after a no-op move does not rerun it. A change to the queue or autoplay list
    // alone does not trigger it either.
    LaunchedEffect(totalMediaList.value) {
        updatePlayLists(mediaListQueue.value, mediaListAutoplay.value, totalMediaList.value)
    }

    // Navigation bar and IME insets are applied at the outer box, so the column and the bottom
    // buttons stay clear of both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .navigationBarsPadding()
            .imePadding(),
    ) {
        StatusBarTransparent()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatusBarSpacer()

            JalbeDexTopAppBar(
                title = stringResource(id = R.string.COMMON_queue_title),
                textSize = 14.sp,
                backgroundColor = MaterialTheme.colors.background,
                contentColor = MaterialTheme.colors.backgroundFirst,
                onNavigationClicked = onBack
            )

            JalbeDexDivider(PaddingValues(0.dp))

            // reorderable() installs drag handling on the same listState the reorderable state
            // owns, so onMove receives lazy indices that include the header. weight(1f) gives the
            // list the leftover height, which keeps the button bar at the bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .reorderable(reorderableLazyColumnState)
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                state = reorderableLazyColumnState.listState
            ) {
                // The header occupies lazy index 0, which is the source of the minus-one offsets
                // in onMove; QueueItemContent returns a lambda that is invoked here with the item
                // scope.
                item(
                    key = "header"
                ) {
                    QueueItemContent(
                        state = state,
                        mediaListQueueState = mediaListQueue,
                        deleteQueue = deleteQueue
                    )(this)
                }
                // Rows are keyed by media id, and ReorderableItem uses the same key so its drag
                // state lines up with the row. LazyColumn requires unique keys, so every id in
                // totalMediaList, including the isFake item's, must differ.
                itemsIndexed(
                    items = totalMediaList.value,
                    key = { _, item ->
                        item.media.id
                    }
                ) { index, item ->
                    ReorderableItem(reorderableLazyColumnState, key = item.media.id) { isDragging ->
                        PlaylistReorderableItem(
                            item = item,
                            playerState = playerState,
                            onLoadMedia = onLoadMedia,
                            reorderLazyListState = reorderableLazyColumnState,
                            totalListState = totalMediaList,
                            index = index,
                            onToggleClicked = onToggleClicked,
                            mediaListQueueState = mediaListQueue,
                            mediaListAutoplayState = mediaListAutoplay,
                            state = state,
                            onAutoplayChanged = onAutoPlayChanged,
                        )(this, isDragging)
                    }
                }
            }

            // Hide shows neither the divider nor the bar, ShowTwoButton shows remove and enqueue,
            // and ShowOneButton shows remove only.
            if (state.showButton != ShowButton.Hide) {
                JalbeDexDivider(PaddingValues(0.dp))
                Box(
                    modifier = Modifier
                        .height(88.dp)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (state.showButton == ShowButton.ShowTwoButton) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Both buttons pass the local queue and autoplay lists rather than
                            // those in state, so they act on the order the user currently sees
                            // after any drags.
                            JalbeDexButton(
                                text = stringResource(id = R.string.COMMON_queue_action_remove),
                                onClick = {
                                    removeMedias(
                                        mediaListQueue.value,
                                        mediaListAutoplay.value
                                    )
                                },
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .width(IntrinsicSize.Max)
                                    .padding(start = 8.dp),
                                backgroundBrush = Brush.color(Color.Transparent),
                                textColor = MaterialTheme.colors.backgroundFirst,
                                borderColor = Color.Transparent,
                                borderStroke = 1.dp,
                                shape = RoundedCornerShape(22.dp),
                                fontSize = 16.sp,
                            )
                            // The weighted box fills the rest of the row and aligns the enqueue
                            // button to its end, pushing it to the right edge.
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                                JalbeDexButton(
                                    text = stringResource(id = R.string.COMMON_queue_action_enqueue),
                                    onClick = {
                                        addMediasInQueue(
                                            mediaListQueue.value,
                                            mediaListAutoplay.value
                                        )
                                    },
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier
                                        .width(IntrinsicSize.Max)
                                        .padding(start = 8.dp),
                                    backgroundBrush = Brush.color(Color.Transparent),
                                    textColor = MaterialTheme.colors.backgroundFirst,
                                    borderColor = primary,
                                    borderStroke = 1.dp,
                                    shape = RoundedCornerShape(22.dp),
                                    fontSize = 16.sp,
                                    buttonPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp)
                                )
                            }
                        }
                    } else if (state.showButton == ShowButton.ShowOneButton) {
                        // Full-width remove button; it passes the same local lists as the
                        // two-button layout.
                        JalbeDexButton(
                            text = stringResource(id = R.string.COMMON_queue_action_remove),
                            onClick = {
                                removeMedias(
                                    mediaListQueue.value,
                                    mediaListAutoplay.value
                                )
                            },
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            backgroundBrush = Brush.color(Color.Transparent),
                            textColor = MaterialTheme.colors.backgroundFirst,
                            fontSize = 16.sp,
                            borderStroke = 1.dp,
                            borderColor = primary,
                        )
                    }
                }
            }
        }
    }
}
