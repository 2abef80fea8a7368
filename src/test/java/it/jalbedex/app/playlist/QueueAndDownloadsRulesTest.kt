/*
 * Drives PlaylistViewModel and OfflineViewModel directly under Robolectric, building each over
 * fakes and real use cases so their state flows can be awaited and checked. The queue test seeds
 * the "playlist" preferences and builds a model. It dispatches a move of selected suggestions,
 * then builds a second model on the same preferences to see what was kept. Finally it changes the
 * current media flow and reads the last playlist event and the last player action from their
 * replay caches. The downloads test records the repository's deletions and flips a flag so that a
 * fresh model's book list throws while its article list still answers.
 */
package it.jalbedex.app.playlist

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.download.DeleteDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractsUseCase
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticlesUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.playlist.PlayerEventManager
import it.jalbedex.app.domain.usecase.playlist.PlayerMediaAction
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaId
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.offline.data.OfflineAction
import it.jalbedex.app.offline.data.OfflineViewModel
import it.jalbedex.app.playlist.data.MediaItem
import it.jalbedex.app.playlist.data.PlaylistAction
import it.jalbedex.app.playlist.data.PlaylistEvent
import it.jalbedex.app.playlist.data.PlaylistViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's queue (PlaylistViewModel: kept in the preferences, selected suggestions move to the
 * queue's end, a media that starts playing leaves the list and is handed to the player) and the
 * downloads screen (OfflineViewModel: a deletion leaves storage and the list, a failing list
 * fails alone).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QueueAndDownloadsRulesTest {

    /**
     * The application context of Robolectric; the preferences taken from it are shared by every
     * model built within one test.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Mode 0 is MODE_PRIVATE. The same file is handed to each PlaylistViewModel, so what is
     * written before the first model is built is what it restores, and what one model saves is
     * what the next one reads.
     */
    private val prefs = context.getSharedPreferences("playlist", 0)
    /**
     * A NavigationManager that goes nowhere: navigate and back return at once, and actions, typed
     * Nothing, can never emit, so the models run without a screen.
     */
    private val navigation = object : NavigationManager {
        override val actions = MutableSharedFlow<Nothing>()
        override suspend fun navigate(directions: it.jalbedex.app.navigation.NavigationAction) = Unit
        override suspend fun back() = Unit
    }
    /**
     * The real LogErrorUseCase, built over fakes that are given no answers.
     */
    private val logError = LogErrorUseCase(fake(), GetBuildTypeUseCase(fake()))
    /**
     * Its invoke answers with nothing, so logged analytics events are accepted and dropped.
     */
    private val analytics = fake<LogAnalyticsEventUseCase>("invoke" to { })

    /**
     * Each test book is the mock abstract with only its id changed, so two books differ by id
     * alone.
     */
    private fun book(id: String): Media = Media.AbstractMedia(AbstractDetail.mock().copy(id = id))
    /**
     * Reduces a list to its ids in order, which is what the assertions compare.
     */
    private fun ids(items: List<MediaItem>) = items.map { it.media.id }

    @Test
    fun theQueueIsKept_selectedSuggestionsJoinIt_andAPlayedMediaLeavesItForThePlayer() {
        // The queue is saved as JSON [a] and the suggestions as [b, c, d] before any model exists;
        // commit writes synchronously, so the model's first read sees both keys.
        prefs.edit().putString("playlist_queue", Json.encodeToString(listOf(book("a"))))
            .putString("playlist_autoplay", Json.encodeToString(listOf(book("b"), book("c"), book("d")))).commit()
        // The id of the media now playing, null at first; the test sets it later to move playback
        // from one media to the next.
        val current = MutableStateFlow<MediaId?>(null)
        // Maps each media id back to its letter, so the fake lookup below can rebuild the book for
        // an id; e is in the map but in neither saved list.
        val books = listOf("a", "b", "c", "d", "e").associateBy { book(it).mediaId }
        // A real event manager; the player's actions are read from its replay cache at the end.
        val player = PlayerEventManager()
        // Each call builds a model over the same preferences, current flow and player, so a second
        // call shows what the first one saved.
        fun model() = PlaylistViewModel(
            fake<ErrorMapper>(), prefs,
            GetCurrentMediaUpdatesUseCase(fake("flow" to { current }), italian, fake("invoke" to { args -> book(books.getValue(args[0] as MediaId)) })),
            Mutex(), navigation, analytics, LogScreenUseCase(fake("logScreen" to { })), logError, player,
        )
        val model = model()
        // Waits until the restored lists have reached totalMediaList.
        val restored = model.stateFlow.await("restored") { it.totalMediaList.isNotEmpty() }
        assertEquals(listOf("a"), ids(restored.mediaListQueue))
        // Every restored suggestion is flagged as autoplay.
        assertEquals(listOf(true, true, true), restored.mediaListAutoplay.map { it.isAutoplay })
        assertEquals(5, restored.totalMediaList.size)

        // Destructured in the saved order, so b, c and d match the letters.
        val (b, c, d) = restored.mediaListAutoplay
        // Selects b and d but not c, passing the queue as restored.
        model.dispatch(PlaylistAction.AddMediasInQueue(restored.mediaListQueue, listOf(b.copy(isSelected = true), c, d.copy(isSelected = true))))
        // The condition given to await is the last replayed playlist event, not the state; the
        // event's lists are then read from that same replay cache.
        val moved = model.playListEventFlow.let { events ->
            model.stateFlow.await("moved") { events.replayCache.lastOrNull()?.value is PlaylistEvent.AddMediasFromSuggestedInQueue }
            events.replayCache.last().value as PlaylistEvent.AddMediasFromSuggestedInQueue
        }
        // Worked: queue [a] plus the selected [b, d] gives [a, b, d], keeping the suggestions'
        // order, and c alone stays suggested.
        assertEquals(listOf("a", "b", "d"), ids(moved.mediaQueueList))
        assertEquals(listOf("c"), ids(moved.mediaAutoplayQueueList))
        // A fresh model on the same preferences restores the moved lists, so the move was written
        // back and not only held in memory.
        val again = model().stateFlow.await("reloaded") { it.totalMediaList.isNotEmpty() }
        assertEquals(listOf("a", "b", "d"), ids(again.mediaListQueue))
        assertEquals(listOf("c"), ids(again.mediaListAutoplay))

        current.value = book("a").mediaId
        // Waits for oldMedia to become a before changing it again, so each change is seen on its
        // own.
        model.stateFlow.await("first media") { it.oldMedia?.id == "a" }
        current.value = book("c").mediaId
        model.stateFlow.await("second media") { it.oldMedia?.id == "c" }
        // c, a suggestion, started playing, so it is reported as removed from the list.
        assertEquals(listOf("c"), ids((model.playListEventFlow.replayCache.last().value as PlaylistEvent.RemoveMediasFromList).toggleMediaList))
        // The step from a to c is handed to the player as AudioEnded, with a as the current media
        // and c as the next.
        val ended = player.actions.replayCache.last().value as PlayerMediaAction.AudioEnded
        assertEquals("a" to "c", ended.currentMedia.id to ended.nextMedia?.id)
    }

    @Test
    fun aDeletedDownloadLeavesStorageAndItsList_aFailingListFailsAlone() {
        // Records the first argument of each delete call, in order.
        val deleted = mutableListOf<Any?>()
        // Read inside getAbstracts on each call; while false the book list answers a and b.
        var failing = false
        // Only getAbstracts checks the flag, so setting it makes the book list throw while
        // getArticles keeps answering one article.
        val repository = fake<DownloadRepository>(
            "getAbstracts" to { check(!failing); listOf(AbstractDetail.mock().copy(id = "a"), AbstractDetail.mock().copy(id = "b")) },
            "getArticles" to { listOf(ArticleDetail.mock()) },
            "delete" to { args -> deleted += args[0] },
        )
        // Builds a model over the same repository each time, opened on the abstracts page; the
        // mapper turns any error into NetworkErrorTimeOut.
        fun model() = OfflineViewModel(
            GetDownloadedAbstractsUseCase(repository, italian), GetDownloadedArticlesUseCase(repository, italian),
            DeleteDownloadUseCase(repository, italian, analytics), italian,
            fake<ErrorMapper>("map" to { JalbeDexException.NetworkErrorTimeOut() }),
            users { User.mock() }, navigation, Mutex(), SavedStateHandle(mapOf("page" to "abstracts")),
        )
        val model = model()
        // Waits until both lists hold data.
        val loaded = model.stateFlow.await("downloads") { it.abstracts is LazyData.Data && it.articles is LazyData.Data }
        // Index 1 is b, second in the fake's answer.
        val b = Media.AbstractMedia(loaded.abstracts.dataOrNull()!![1])
        model.dispatch(OfflineAction.Delete(b))
        // Waits for the book list to shrink to one entry, b having left the state.
        val after = model.stateFlow.await("deleted") { it.abstracts.dataOrNull()?.size == 1 }
        assertEquals(listOf("a"), after.abstracts.dataOrNull()!!.map { it.id })
        // The repository saw exactly one deletion, with b's media id.
        assertEquals(listOf<Any?>(b.mediaId), deleted)

        // Set after the first model has loaded, so only the next model built meets the throwing
        // book list.
        failing = true
        // The book list ends in Error while the articles still reach Data: one list failing leaves
        // the other loaded.
        val broken = model().stateFlow.await("failed") { it.abstracts is LazyData.Error && it.articles is LazyData.Data }
        assertEquals(1, broken.articles.dataOrNull()!!.size)
    }
}
