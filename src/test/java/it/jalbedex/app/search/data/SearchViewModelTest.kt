/*
 * Builds SearchViewModel over real use cases whose repositories are fakes with fixed answers: ten
 * books per page from the book search, no articles, one update and one suggested keyword. Each
 * book search call is logged in searches, so the tests can check the text, order and page the view
 * model asked for, and failBooks makes that call throw. The search text reaches the model through
 * SavedStateHandle. SearchState's companion filters and order, which the model writes, are put
 * back after each test.
 */
package it.jalbedex.app.search.data

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.article.library.SetArticleLibraryUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.filters.GetFiltersUseCase
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.skills.SearchSkillsPreviewUseCase
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedKeywordUseCase
import it.jalbedex.app.domain.usecase.tag.GetTagsUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.search.SearchPage
import it.jalbedex.app.entity.suggested.Keywords
import it.jalbedex.app.entity.theupdate.TheUpdate
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Searching books, articles and updates through the view model and the real use cases over
 * repositories that answer from fixed pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    /** Book searches as (text, order, page). */
    private val searches = mutableListOf<Triple<Any?, Any?, Any?>>()
    /**
     * Read on every book search call, so setting it before building the model makes the very first
     * page fail.
     */
    private var failBooks = false

    private fun viewModel(text: String?): SearchViewModel {
        // Logs the call before it may throw, so a failing search is still recorded.
        val books = fake<AbstractSearchRepository>("search" to { args ->
            searches += Triple(args[3], args[7], args[8])
            if (failBooks) throw IllegalStateException("offline")
            // Worked: page 0 gives ids b0-0 to b0-9 and is not the last; page 1 gives b1-0 to b1-9
            // and is the last, so the list ends complete at 20.
            val page = args[8] as Int
            // Two pages of ten books, the second the last.
            PagedList(List(10) { Abstract.mock().copy(id = "b$page-$it") }, page, page == 1)
        })
        // The text under text_search in the SavedStateHandle is what the model starts searching
        // with; null opens it with no text.
        return SearchViewModel(
            GetAbstractsUseCase(books, tokens, italian),
            GetArticlesUseCase(fake("search" to { PagedList(emptyList<Nothing>(), 0, true) }), tokens, italian),
            GetTheUpdatesUseCase(fake("fetchUpdates" to { PagedList(listOf(TheUpdate.mock()), 0, true) }), tokens, italian),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian),
            users { User.mock() },
            SetArticleLibraryUseCase(fake(), italian, tokens, fake()),
            GetSuggestedKeywordUseCase(fake("getSuggestedKeywordFromCache" to { Keywords(listOf("stoics")) }), tokens, italian),
            GetFiltersUseCase(
                fake(), GetCategoriesUseCase(fake(), italian), SearchSkillsPreviewUseCase(fake(), italian), GetTagsUseCase(fake(), italian),
            ),
            italian,
            fake(),
            SetAbstractLibraryUseCase(fake(), italian, tokens, fake()),
            fake(),
            fake("invoke" to { }),
            LogScreenUseCase(fake("logScreen" to { })),
            fake("map" to { JalbeDexException.NetworkErrorTimeOut() }),
            Mutex(),
            fake(),
            SavedStateHandle(mapOf("text_search" to text)),
        )
    }

    @After
    fun forgetSharedFilters() {
        // SearchState.filters and orderBy live outside any model and applying filters writes them,
        // so they are reset to no filters and Newest, lest one test's choice reach the next model
        // built.
        SearchState.filters = null
        SearchState.orderBy = OrderBy.Newest
    }

    @Test
    fun theTextTheScreenOpensWith_isSearchedInEveryTab() {
        // Waits for both the book and the updates first pages.
        val state = viewModel("seneca").stateFlow.await("first pages") {
            it.abstractFirstPage is LazyData.Data && it.updatesFirstPage is LazyData.Data
        }

        assertEquals("seneca", state.search)
        // Only page 0 has been asked for, hence ten books.
        assertEquals(10, state.abstracts.dataOrNull()?.size)
        assertEquals(listOf(TheUpdate.mock()), state.updates.dataOrNull()?.data)
        // Every logged book search carried the opening text.
        assertTrue(searches.all { it.first == "seneca" })
        // Suggested keywords are offered once there is a text.
        assertEquals(listOf("stoics"), state.suggestedKeywords.dataOrNull()?.keywords)
    }

    @Test
    fun aFailingFirstPage_isShownInPlaceOfTheBookList() {
        failBooks = true
        // With no text the model still asks for the first book page, and that call throws.
        val state = viewModel(null).stateFlow.await("first page error") { it.abstractFirstPage is LazyData.Error }

        // The thrown IllegalStateException reaches the state as whatever the error mapper returns,
        // here NetworkErrorTimeOut.
        assertTrue((state.abstractFirstPage as LazyData.Error).error is JalbeDexException.NetworkErrorTimeOut)
        // The list itself stays Empty; the error is held by the first page only.
        assertEquals(LazyData.Empty, state.abstracts)
    }

    @Test
    fun scrollingToTheLastBook_appendsTheNextPageOfTheSameSearch() {
        val model = viewModel("marcus")
        model.stateFlow.await("first page") { it.abstractFirstPage is LazyData.Data }
        // Changes the text only; no new search follows it.
        model.dispatch(SearchAction.SetSearch("changed but not searched"))

        // Index 9 is the last of the ten books of page 0, which asks for the next page.
        model.dispatch(SearchAction.SetScrollPosition(SearchPage.Abstracts, 9))
        val state = model.stateFlow.await("second page") { it.abstracts.dataOrNull()?.page == 1 }

        // 10 + 10: page 1 is appended to page 0, not put in its place.
        assertEquals(20, state.abstracts.dataOrNull()?.size)
        // Page 1 is the last page the fake serves, so the list is complete.
        assertTrue(state.abstracts.dataOrNull()!!.isCompleted)
        // The next page continues the search that was made, not the text typed since.
        assertEquals(Triple("marcus", Order.PublishedDesc, 1), searches.last())
    }

    @Test
    fun applyingFilters_searchesAgainInTheChosenOrderAndKeepsThemForTheNextSearch() {
        val model = viewModel("marcus")
        model.stateFlow.await("first page") { it.abstractFirstPage is LazyData.Data }
        // Empty filters, so only the order differs from the first search.
        val filters = Filters(emptyList(), emptyList(), emptyList(), emptyList())

        // OrderBy.AtoZ is expected to reach the book search as Order.AlphaAsc.
        model.dispatch(SearchAction.ApplyFilters(filters, OrderBy.AtoZ))
        // Waits on the search log rather than the state, since the new order shows there first.
        model.stateFlow.await("ordered search") { searches.last().second == Order.AlphaAsc }

        assertEquals(OrderBy.AtoZ, model.stateFlow.value.orderBy)
        // SearchState.build() reads the kept filters and order, which is what the next search
        // starts from.
        assertEquals(OrderBy.AtoZ, SearchState.build().orderBy)
        assertEquals(filters, SearchState.build().filters.dataOrNull())
    }
}
