/*
 * Tests a skill module's list of other books through its view model, with a repository that pages
 * through 23 local books and records each request. The test and that repository share three
 * things: asked logs every page requested, failures holds pages that fail once, and updates is a
 * replayed flow the test emits into to change books. A page marks the list complete when it brings
 * fewer books than the page size. With the size of 10 these tests see, pages 0 and 1 are full and
 * page 2 brings the last 3.
 */
package it.jalbedex.app.skillmodule

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.auth.errorMapper
import it.jalbedex.app.auth.logScreen
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksOthersRepository
import it.jalbedex.app.domain.usecase.abstracts.skill.BooksOthersUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.skillmodule.data.SkillModuleAction
import it.jalbedex.app.skillmodule.data.SkillModuleViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A skill module's list of the other books: its first page, the next pages asked for by scrolling
 * to the last book, a failed page retried, and the books' updates; over a repository of 23 books.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkillModuleViewModelTest {

    /**
     * Ids b0 to b22, so 10 per page needs three pages.
     */
    private val books = List(23) { Abstract.mock().copy(id = "b$it") }
    /** Pages asked for, as (skill, module, page). */
    private val asked = mutableListOf<Triple<Any?, Any?, Int>>()
    /**
     * remove both tests and clears the page, so each page listed fails once and its next request
     * succeeds.
     */
    private var failures = mutableSetOf<Int>()
    /**
     * replay = 1 keeps the last update for a collector that subscribes after the emit.
     */
    private val updates = MutableSharedFlow<List<AbstractUpdate>>(replay = 1)
    private val navigation = RecordingNavigation()

    /**
     * The saved state gives skill 1, module 1-2 and the title. The repository receives skill and
     * module as its sixth and seventh arguments.
     */
    private fun viewModel() = SkillModuleViewModel(
        users { User.mock() },
        GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { updates }), italian),
        errorMapper,
        SavedStateHandle(mapOf("id" to "1", "idModule" to "1-2", "titleModule" to "Plan the week")),
        Mutex(), navigation, logScreen,
        BooksOthersUseCase(fake<BooksOthersRepository>("getBooksOthers" to { args ->
            val page = args[3] as Int
            val size = args[4] as Int
            asked += Triple(args[5], args[6], page)
            if (failures.remove(page)) error("offline")
            // Page p takes books p*size to (p+1)*size. For page 2 with size 10, that drops 20
            // books and takes 3.
            val items = books.drop(page * size).take(size)
            // Complete when fewer than size came back: page 2 gives 3 < 10, true, while page 1
            // gives 10 < 10, false.
            PagedList(items, page, items.size < size)
        }), tokens, italian),
    )

    @Test
    fun pages_loadAtTheLastBook_aFailedPageIsRetried_andACompletedListAsksNoMore() {
        val model = viewModel()
        val state = model.stateFlow
        state.await("the first page") { it.firstPage is LazyData.Data }
        assertEquals("Plan the week", state.value.title)
        // Creation asks for page 0 alone.
        assertEquals(Triple("1", "1-2", 0), asked.single())
        assertEquals(10, state.value.booksSkill.dataOrNull()!!.size)

        // The test expects only the scroll to the last shown book, index 9, to ask for the next
        // page, so asked holds one request per page.
        model.dispatch(SkillModuleAction.SetScrollPosition(8))
        model.dispatch(SkillModuleAction.SetScrollPosition(9))
        state.await("the second page") { it.booksSkill.dataOrNull()?.size == 20 }
        assertEquals(listOf(0, 1), asked.map { it.third })

        // Page 2 will fail once.
        failures += 2
        // Index 19 is the last of 20 books.
        model.dispatch(SkillModuleAction.SetScrollPosition(19))
        state.await("the failed page") { it.booksSkill is LazyData.Error }
        // The failed page keeps the 20 loaded books as the previous value and leaves the first
        // page as Data.
        assertEquals(20, state.value.booksSkill.currentOrPrevious()!!.size)
        assertTrue(state.value.firstPage is LazyData.Data)

        // Retries page 2, which now brings the last 3 books and completes the list.
        model.dispatch(SkillModuleAction.NextPage)
        state.await("the last page") { it.booksSkill.dataOrNull()?.isCompleted == true }
        assertEquals(books.map { it.id }, state.value.booksSkill.dataOrNull()!!.data.map { it.id })
        model.dispatch(SkillModuleAction.SetScrollPosition(22))
        model.dispatch(SkillModuleAction.NextPage)
        state.await("no further page") { true }
        // The two 2s are the failed request and its retry. Once the list is complete, neither the
        // scroll to 22 nor NextPage asked again.
        assertEquals(listOf(0, 1, 2, 2), asked.map { it.third })

        // An update of a shown book reaches its row; one of a book not shown changes nothing.
        val shown = books[12]
        runBlocking {
            // The first update names an id no book has. The second flips the library flag of b12,
            // which is on page 1.
            updates.emit(listOf(AbstractUpdate("elsewhere", null, shown.like, true, shown.readProgress, shown.audioProgress, shown.currentProgress),
                AbstractUpdate(shown.id, null, shown.like, !shown.library, shown.readProgress, shown.audioProgress, shown.currentProgress)))
        }
        state.await("the updated book") { it.booksSkill.dataOrNull()!!.data[12].library != shown.library }
        // An update changes a row in place and adds none.
        assertEquals(23, state.value.booksSkill.dataOrNull()!!.size)

        model.dispatch(SkillModuleAction.OpenAbstract("b3"))
        model.dispatch(SkillModuleAction.Close)
        state.await("navigation") { navigation.routes.size == 2 }
        // Routes are recorded in dispatch order.
        assertEquals(listOf("abstract/b3", "back"), navigation.routes)
    }

    @Test
    fun anUpdateOfTwoShownBooks_reachesBoth() {
        val model = viewModel()
        val state = model.stateFlow
        state.await("the first page") { it.firstPage is LazyData.Data }

        val shown = listOf(books[1], books[4])
        runBlocking {
            // Both updates come in one emit. Waiting on the second and checking the first shows
            // that every entry is applied.
            updates.emit(shown.map { AbstractUpdate(it.id, null, it.like, !it.library, it.readProgress, it.audioProgress, it.currentProgress) })
        }
        state.await("the updated books") { it.booksSkill.dataOrNull()!!.data[4].library != books[4].library }
        assertTrue(state.value.booksSkill.dataOrNull()!!.data[1].library != books[1].library)
    }

    @Test
    fun aFailedFirstPage_showsTheError_untilRetried() {
        // Page 0 fails once, on the load made at creation.
        failures += 0
        val model = viewModel()
        val state = model.stateFlow
        state.await("the error") { it.firstPage is LazyData.Error }
        // The list shows the same error as the first page.
        assertTrue(state.value.booksSkill is LazyData.Error)

        // Asks for page 0 again, and it succeeds because its failure was removed.
        model.dispatch(SkillModuleAction.GetBooksModule)
        state.await("the first page") { it.firstPage is LazyData.Data }
        assertEquals(10, state.value.booksSkill.dataOrNull()!!.size)
    }
}
