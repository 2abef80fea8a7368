/*
 * Builds SectionViewModel for the section with id history and type Abstracts, over real use cases
 * whose repositories are mostly fakes without answers. Only the book search, the podcast detail
 * and the error mapper give answers. Every book search is logged with its categories and page, and
 * fail makes it throw. The tests follow one path each: paging through search results, showing
 * books handed over in the "section" preferences without searching, a failing first page, and a
 * podcast's dots sheet request being set and then consumed.
 */
package it.jalbedex.app.section.data

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.GetLibraryAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.GetLikedAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.article.library.GetLibraryArticleUseCase
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.podcast.GetFollowedPodcastUseCase
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.section.SectionType
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The list screen of a section (a category here), through the view model and the real use cases
 * over repositories that answer from fixed pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionViewModelTest {

    /**
     * The preferences the model reads json_list_abstracts from; one test writes that key before
     * building the model.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("section", 0)

    /** Searches as (categories, page). */
    private val searches = mutableListOf<Pair<Any?, Any?>>()
    /**
     * Checked on each search call; set before building the model so that the first page fails.
     */
    private var fail = false

    private fun viewModel(): SectionViewModel {
        // The call is logged before the flag is checked, so a failing search still appears in
        // searches.
        val books = fake<AbstractSearchRepository>("search" to { args ->
            searches += args[5] to args[8]
            if (fail) throw IllegalStateException("offline")
            val page = args[8] as Int
            // Worked: page 0 holds b0-0 to b0-9 and is not the last; page 1 holds b1-0 to b1-9 and
            // is, ending the list at 20.
            PagedList(List(10) { Abstract.mock().copy(id = "b$page-$it") }, page, page == 1)
        })
        // Its get answers null, so the two suggestion use cases that take it see no current media.
        val currentMedia = GetCurrentMediaUseCase(fake("get" to { null }), italian, fake())
        // The SavedStateHandle below gives the section id history and the encoded Abstracts type;
        // the other arguments follow the constructor's order.
        return SectionViewModel(
            GetAbstractsUseCase(books, tokens, italian),
            GetMostViewedAbstractsUseCase(fake(), tokens, italian),
            GeSuggestedAbstractsUseCase(fake(), tokens, italian, currentMedia),
            GetLibraryAbstractUseCase(fake(), tokens, italian),
            GetLikedAbstractUseCase(fake(), tokens, italian),
            GetLibraryArticleUseCase(fake(), tokens, italian),
            GetArticlesUseCase(fake(), tokens, italian),
            SearchPodcastUseCase(fake(), tokens, italian),
            users { User.mock() },
            GetSuggestedArticlesUseCase(fake(), tokens, italian, currentMedia),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian),
            GetFollowedPodcastUseCase(fake(), tokens, italian),
            GetPodcastDetailUseCase(fake("getDetail" to { PodcastDetail.mock() }), tokens, italian),
            fake("invoke" to { }),
            SavedStateHandle(mapOf("id" to "history", "section_type" to SectionType.Abstracts.encode())),
            prefs,
            fake("map" to { JalbeDexException.NetworkErrorTimeOut() }),
            PodcastSectionEventManager(),
            Mutex(),
            fake(),
        )
    }

    @Test
    fun aCategorySection_loadsTheCategorysBooksPageByPage() {
        val model = viewModel()
        // Waits for both firstPage and data to hold data.
        val first = model.stateFlow.await("first page") { it.firstPage is LazyData.Data && it.data is LazyData.Data }
        assertEquals(10, first.abstracts.dataOrNull()?.size)
        // single() proves exactly one search so far: category history, page 0, so the section id
        // is searched as its category list.
        assertEquals(listOf("history") to 0, searches.single())

        // Index 9, the last of the first ten books, asks for page 1.
        model.dispatch(SectionAction.SetScrollPosition(9))
        val next = model.stateFlow.await("second page") { it.abstracts.dataOrNull()?.page == 1 }

        // Page 1 is appended to page 0, 10 + 10.
        assertEquals(20, next.abstracts.dataOrNull()?.size)
        // The second search keeps the category and moves to page 1.
        assertEquals(listOf("history") to 1, searches.last())
    }

    @Test
    fun booksHandedOverByTheOpeningScreen_areShownWithoutAskingTheServer_once() {
        val handed = listOf(Abstract.mock().copy(id = "handed"))
        // One book is written to json_list_abstracts before the model exists.
        prefs.edit().putString("json_list_abstracts", Json.encodeToString(ListSerializer(Abstract.serializer()), handed)).commit()

        val state = viewModel().stateFlow.await("first page") { it.firstPage is LazyData.Data }

        // The handed book is the whole list.
        assertEquals(listOf("handed"), state.abstracts.dataOrNull()?.data?.map { it.id })
        // The handed list is marked complete at once.
        assertTrue(state.abstracts.dataOrNull()!!.isCompleted)
        // No search was made.
        assertTrue(searches.isEmpty())
        // The key is removed once read, so the handed books are shown only once.
        assertNull(prefs.getString("json_list_abstracts", null))
    }

    @Test
    fun aFailingFirstPage_isShownInPlaceOfTheList() {
        fail = true
        // The search throws, and the mapper turns the failure into NetworkErrorTimeOut.
        val state = viewModel().stateFlow.await("first page error") { it.firstPage is LazyData.Error }

        assertTrue((state.firstPage as LazyData.Error).error is JalbeDexException.NetworkErrorTimeOut)
        // The list stays Empty; the error is held by firstPage alone.
        assertEquals(LazyData.Empty, state.abstracts)
    }

    @Test
    fun aPodcastsDots_openItsSheetOnce() {
        val model = viewModel()
        model.stateFlow.await("first page") { it.firstPage is LazyData.Data }

        // The fake answers the mock detail whatever id is passed.
        model.dispatch(SectionAction.GetPodcastDetail(PodcastDetail.mock().id))
        // The flag is set once the detail has loaded, and asks the screen to open the sheet.
        val open = model.stateFlow.await("detail") { it.sendOnDotsPodcastClickedAction }
        assertEquals(PodcastDetail.mock(), open.podcastDetail.dataOrNull())

        // Consuming the request clears the flag, so the sheet opens once per request.
        model.dispatch(SectionAction.DeleteSendOnDotsPodcastClickedAction)
        model.stateFlow.await("sheet request consumed") { !it.sendOnDotsPodcastClickedAction }
    }
}
