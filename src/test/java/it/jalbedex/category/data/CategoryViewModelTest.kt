/*
 * Builds CategoryViewModel over real use cases whose two repository fakes serve a fixed category
 * and ten-book pages. The fakes record each search as (order, page) and each saved feedback. The
 * saved state's id is "history", and getCategory answers the history category whatever it is
 * asked. Tests wait on stateFlow and then check the rows and what the fakes recorded, so the order
 * and number of searches are part of what they assert.
 */
package it.jalbedex.category.data

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.categories.CategoryRepository
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoryUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoryWithFeedbackUseCase
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The category screen: its data, its three rows and the favourite toggle, through the view model
 * and the real use cases over repositories that answer from fixed lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryViewModelTest {

    /** Searches as (order, page). */
    private val searches = mutableListOf<Pair<Any?, Any?>>()
    /**
     * The third argument of each setFeedback call.
     */
    private val feedbacks = mutableListOf<Any?>()
    /**
     * While true, every search answers an empty page. It is read at each search, so flipping it
     * after loading changes only later answers.
     */
    private var emptyRows = false

    private fun viewModel(): CategoryViewModel {
        val categories = fake<CategoryRepository>(
            "getCategory" to { Category.mock().copy(id = "history") },
            "getFeedback" to { CategoryFeedback("history", Feedback.Empty) },
            "getFeedbacksUpdate" to { emptyFlow<Nothing>() },
            "setFeedback" to { args -> feedbacks += args[2] },
        )
        // Every page holds ten books with ids b<page>-<index>, and page 1 comes back marked last.
        val books = fake<AbstractSearchRepository>("search" to { args ->
            searches += args[7] to args[8]
            val page = args[8] as Int
            PagedList(if (emptyRows) emptyList() else List(10) { Abstract.mock().copy(id = "b$page-$it") }, page, page == 1)
        })
        return CategoryViewModel(
            GetAbstractsUseCase(books, tokens, italian),
            users { User.mock() },
            GetCategoryWithFeedbackUseCase(categories, GetCategoryUseCase(categories, italian), italian, tokens),
            GetCategoriesFeedbacksUpdatesUseCase(categories, italian),
            SetCategoriesFeedbackUseCase(categories, tokens, italian),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            fake("invoke" to { }),
            SavedStateHandle(mapOf("id" to "history")),
            fake("map" to { JalbeDexException.Unknown() }),
            Mutex(),
            fake(),
        )
    }

    @Test
    fun openingACategory_loadsItsDataAndItsThreeRows() {
        // The category id checked here comes from the getCategory fake, and the user from the
        // users helper's mock.
        val state = viewModel().stateFlow.await("category loaded") { it.firstPage is LazyData.Data && it.data is LazyData.Data }

        assertEquals("history", state.data.dataOrNull()?.categoryWithFeedback?.category?.id)
        assertEquals(User.mock(), state.data.dataOrNull()?.user?.dataOrNull())
        listOf(state.abstractsNews, state.abstractsMostPopular, state.abstractsAll).forEach {
            assertEquals(10, it.dataOrNull()?.size)
        }
    }

    @Test
    fun theMostPopularRow_isNotTheNewsRowAgain() {
        viewModel().stateFlow.await("category loaded") { it.firstPage is LazyData.Data }

        // Exact equality means loading makes exactly three searches, in this order, and the most
        // popular row asks by Recommended rather than by PublishedDesc like the news row.
        assertEquals(listOf(Order.PublishedDesc, Order.Recommended, Order.Discover), searches.map { it.first })
    }

    @Test
    fun scrollingToTheEndOfTheAllRow_appendsItsNextPage() {
        val model = viewModel()
        model.stateFlow.await("category loaded") { it.firstPage is LazyData.Data }

        // Index 9 is the last of the all row's ten books, so it asks for page 1 with Discover.
        // That makes 10 + 10 = 20 books, while the news row keeps its 10.
        model.dispatch(CategoryAction.SetScrollPosition(HorizontalList.CategoryAll, 9))
        val state = model.stateFlow.await("second page") { it.abstractsAll.dataOrNull()?.page == 1 }

        assertEquals(20, state.abstractsAll.dataOrNull()?.size)
        assertEquals(Order.Discover to 1, searches.last())
        assertEquals(10, state.abstractsNews.dataOrNull()?.size)
    }

    @Test
    fun askingForMoreOfAnEmptyRow_loadsTheFirstPagesAgain() {
        // The rows load empty. Searches made after the flag is reset answer ten books again.
        emptyRows = true
        val model = viewModel()
        model.stateFlow.await("empty rows") { it.firstPage is LazyData.Data }
        emptyRows = false

        model.dispatch(CategoryAction.GetNextPage(HorizontalList.CategoryAll))
        model.stateFlow.await("rows loaded again") { it.abstractsAll.dataOrNull()?.size == 10 }
        // The next page of an empty row is page 0 again, not page 1, still in the all row's
        // Discover order.
        assertEquals(Order.Discover to 0, searches.last())
    }

    @Test
    fun theFavouriteButton_savesTheFeedbackAndTellsTheScreen() {
        val model = viewModel()
        model.stateFlow.await("category loaded") { it.data is LazyData.Data }

        // Expected: a CategoryFeedbackUpdated(Like) event, and one setFeedback call whose third
        // argument is the list [("history", Like)].
        model.dispatch(CategoryAction.SetCategoryFeedback(Feedback.Like))
        model.stateFlow.await("feedback saved") {
            model.eventsFlow.replayCache.lastOrNull()?.value == CategoryEvent.CategoryFeedbackUpdated(Feedback.Like)
        }

        assertEquals(listOf("history" to Feedback.Like), (feedbacks.single() as List<*>))
    }
}
