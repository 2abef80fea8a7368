/*
 * Exercises PathModuleViewModel against a fake PathRepository whose two methods both go through
 * page. page slices a fixed list into pages, records each request in asked, and throws once for
 * each key left in failures. The tests dispatch actions and wait on stateFlow with await. The
 * first test uses the ViewModel alone, the second feeds a library update through a shared flow,
 * and the third renders PathModuleList in a Robolectric activity so that real scrolling drives the
 * paging. The third test builds the player without a constructor and gives it a default state,
 * because the list reads it from LocalPlayerController.
 */
package it.jalbedex.app.pathmodule

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.auth.errorMapper
import it.jalbedex.app.auth.logScreen
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.path.GetBooksOthersUseCase
import it.jalbedex.app.domain.usecase.path.GetEpisodesOthersUseCase
import it.jalbedex.app.domain.usecase.path.PathRepository
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.pathmodule.data.PathModuleAction
import it.jalbedex.app.pathmodule.data.PathModuleViewModel
import it.jalbedex.app.pathmodule.ui.PathModuleList
import it.jalbedex.app.player.controller.LocalPlayerController
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.player.controller.PlayerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A path module's other books and episodes: the first load of both (failing as a whole), each
 * list's next page asked for at its last item, a failed episodes page retried; over a repository
 * of 15 books and 12 episodes. Books alone, with no episodes, show in one column that a refresh
 * scrolls back to the top.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathModuleViewModelTest {

    /**
     * An empty compose rule starts no activity of its own; only the third test attaches content,
     * through its own Robolectric activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Pages asked for, as "books 0", "episodes 1", ... */
    private val asked = mutableListOf<String>()
    /**
     * Each key fails one request only: page removes the key before throwing, so a retry of the
     * same page succeeds. The set starts with "episodes 0", so a test that does not clear it sees
     * its first episodes load fail.
     */
    private val failures = mutableSetOf("episodes 0")

    /**
     * The fake's arguments are positional: index 3 is the page number, 4 the page size, and 5 and
     * 6 must be the "id" and "idModule" values from the SavedStateHandle. A short page marks the
     * list complete. For example, 15 books in pages of 10: page 0 gives b0 to b9 and is not
     * complete (10 is not less than 10), while page 1 gives b10 to b14 and is complete (5 is less
     * than 10).
     */
    private fun <T> page(kind: String, all: List<T>, args: Array<Any?>): PagedList<T> {
        val page = args[3] as Int
        val size = args[4] as Int
        assertEquals(listOf("3", "31"), listOf(args[5], args[6]))
        asked += "$kind $page"
        // asked is updated before the throw, so a failed request still appears in the record.
        if (failures.remove("$kind $page")) error("offline")
        // drop and take clip at the end of the list, so a page past the end comes back empty and
        // marked complete.
        val items = all.drop(page * size).take(size)
        return PagedList(items, page, items.size < size)
    }

    @Test
    fun bothListsLoadTogether_eachPagesAtItsLastItem_andAFailedPageIsRetried() {
        // The ids must differ because the assertions below compare whole id lists in order.
        val books = List(15) { Abstract.mock().copy(id = "b$it") }
        val episodes = List(12) { Article.mock().copy(id = "e$it") }
        val repository = fake<PathRepository>(
            "getBooksOthers" to { args -> page("books", books, args) },
            "getEpisodesOthers" to { args -> page("episodes", episodes, args) },
        )
        val navigation = RecordingNavigation()
        val model = PathModuleViewModel(
            users { User.mock() },
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian),
            errorMapper, SavedStateHandle(mapOf("id" to "3", "idModule" to "31")), Mutex(), navigation, logScreen,
            GetBooksOthersUseCase(repository, tokens, italian), GetEpisodesOthersUseCase(repository, tokens, italian),
        )
        val state = model.stateFlow
        // The episodes failing fail the first load as a whole; retrying loads both.
        state.await("the failed first load") { it.firstPage is LazyData.Error }
        // Dispatching the first-load action again is the retry; the "episodes 0" failure was
        // already used up, so both lists now load.
        model.dispatch(PathModuleAction.GetBooksEpisodesModule)
        state.await("the first page") { it.firstPage is LazyData.Data }
        // 15 books arrive as 10 on the first page, so the use cases ask for pages of 10.
        assertEquals(10, state.value.booksPath.dataOrNull()!!.size)
        assertEquals(10, state.value.episodesPath.dataOrNull()!!.size)
        assertTrue(state.value.user is LazyData.Data)

        // Position 9 is the last of the ten loaded books, which triggers the next books page; the
        // episodes stay at 10 because only the books were scrolled.
        model.dispatch(PathModuleAction.SetScrollBooksPosition(9))
        state.await("the books' last page") { it.booksPath.dataOrNull()?.isCompleted == true }
        assertEquals(books.map { it.id }, state.value.booksPath.dataOrNull()!!.data.map { it.id })
        assertEquals(10, state.value.episodesPath.dataOrNull()!!.size)

        // Arms one failure for the episodes' second page before scrolling reaches it.
        failures += "episodes 1"
        model.dispatch(PathModuleAction.SetScrollEpisodesPosition(9))
        state.await("the failed episodes page") { it.episodesPath is LazyData.Error }
        // currentOrPrevious still gives the ten episodes already loaded while the state is Error,
        // so a failed next page does not wipe the list.
        assertEquals(10, state.value.episodesPath.currentOrPrevious()!!.size)
        // This asks for episodes page 1 again, which now succeeds because its failure was used up.
        model.dispatch(PathModuleAction.EpisodesNextPage)
        state.await("the episodes' last page") { it.episodesPath.dataOrNull()?.isCompleted == true }
        assertEquals(episodes.map { it.id }, state.value.episodesPath.dataOrNull()!!.data.map { it.id })

        // Completed lists ask for nothing more.
        model.dispatch(PathModuleAction.SetScrollBooksPosition(14))
        model.dispatch(PathModuleAction.BooksNextPage)
        model.dispatch(PathModuleAction.EpisodesNextPage)
        model.dispatch(PathModuleAction.OpenArticle("e4"))
        // The article opens through the navigation, which records the route "article/e4".
        state.await("the article") { navigation.routes.isNotEmpty() }
        assertEquals(listOf("article/e4"), navigation.routes)
        // Page-0 requests are left out because the first load was asked for twice. What remains is
        // one books page 1 and two episodes page 1 requests (the failure and its retry), and
        // nothing after the lists completed.
        assertEquals(listOf("books 1", "episodes 1", "episodes 1"), asked.filterNot { it.endsWith(" 0") })
    }

    @Test
    fun oneUpdateOfTwoShownBooks_reachesBoth() {
        // Clears the armed failure so that the first load succeeds at once.
        failures.clear()
        val books = List(15) { Abstract.mock().copy(id = "b$it") }
        // replay = 1 keeps the last emitted list for a collector that subscribes after the emit.
        val updates = MutableSharedFlow<List<AbstractUpdate>>(replay = 1)
        val repository = fake<PathRepository>(
            "getBooksOthers" to { args -> page("books", books, args) },
            "getEpisodesOthers" to { args -> page("episodes", List(12) { Article.mock().copy(id = "e$it") }, args) },
        )
        val model = PathModuleViewModel(
            users { User.mock() },
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { updates }), italian),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian),
            errorMapper, SavedStateHandle(mapOf("id" to "3", "idModule" to "31")), Mutex(), RecordingNavigation(), logScreen,
            GetBooksOthersUseCase(repository, tokens, italian), GetEpisodesOthersUseCase(repository, tokens, italian),
        )
        val state = model.stateFlow
        state.await("the first page") { it.firstPage is LazyData.Data }
        // emit suspends, hence runBlocking; each update flips library for b0 and b1 and copies
        // their progress and like fields.
        runBlocking { updates.emit(books.take(2).map { AbstractUpdate(it.id, null, it.like, !it.library, it.readProgress, it.audioProgress, it.currentProgress) }) }
        // All books are copies of one mock and share its library value, so comparing against
        // books[0].library checks that both books were flipped.
        state.await("both books in the library") { s -> s.booksPath.dataOrNull()!!.data.take(2).all { it.library != books[0].library } }
    }

    @Test
    fun booksAloneInOneColumn_aRefreshScrollsThemBackToTheTop() {
        failures.clear()
        val books = List(15) { Abstract.mock().copy(id = "b$it") }
        val repository = fake<PathRepository>(
            "getBooksOthers" to { args -> page("books", books, args) },
            "getEpisodesOthers" to { args -> page("episodes", emptyList<Article>(), args) },
        )
        val model = PathModuleViewModel(
            users { User.mock() },
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian),
            errorMapper, SavedStateHandle(mapOf("id" to "3", "idModule" to "31")), Mutex(), RecordingNavigation(), logScreen,
            GetBooksOthersUseCase(repository, tokens, italian), GetEpisodesOthersUseCase(repository, tokens, italian),
        )
        // The player is no part of the list: an instance without its service, in its first state.
        val player = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").run {
            isAccessible = true
            type.getMethod("allocateInstance", Class::class.java).invoke(get(null), PlayerController::class.java)
        } as PlayerController
        // stateFlow would otherwise be null; a fresh PlayerState lets the composables that collect
        // it start from the default state.
        PlayerController::class.java.getDeclaredField("stateFlow").run { isAccessible = true; set(player, MutableStateFlow(PlayerState())) }
        // setup drives the activity to resumed so that setContent composes; the empty compose rule
        // then finds the nodes in it.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalPlayerController provides player) {
                JalbeDexTheme(darkTheme = false) { PathModuleList(model) { _, _ -> } }
            }
        }
        val state = model.stateFlow
        state.await("the first page") { it.firstPage is LazyData.Data }
        // Scrolling to index 10, past the first ten books, makes the list ask for the second page.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(10)
        state.await("the books' second page") { it.booksPath.dataOrNull()?.page == 1 }
        // Back up among the first page's books, where no next page is asked for.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(3)
        // The refresh loads page 0 again, replacing the two loaded pages with the first one.
        model.dispatch(PathModuleAction.RefreshBooksEpisodesModule)
        state.await("the refreshed first page") { it.booksPath.dataOrNull()?.page == 0 }
        // assertIsDisplayed needs the node on screen, so this passes only when the list is back at
        // its top after the refresh.
        compose.onNodeWithText("Choose your free book").assertIsDisplayed()
    }
}
