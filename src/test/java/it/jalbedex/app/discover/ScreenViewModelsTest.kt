/*
 * Drives CategoryListViewModel, QuoteViewModel and ExpertViewModel with real use cases over
 * repositories built by fake, each answering from a lambda by method name. The lambdas receive the
 * call's arguments as a list, so tests can read or record particular arguments. Each test builds
 * its view model, then uses await to idle the main looper until stateFlow meets a condition.
 * Actions are dispatched only after the state they depend on has been reached.
 */
package it.jalbedex.app.discover

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.categories.CategoryRepository
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoryUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoryWithFeedbackUseCase
import it.jalbedex.app.domain.usecase.expert.GetExpertDetailUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.expert.ExpertDetail
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.expert.data.ExpertAction
import it.jalbedex.app.expert.data.ExpertViewModel
import it.jalbedex.app.quote.data.QuoteAction
import it.jalbedex.app.quote.data.QuoteViewModel
import it.jalbedex.categorylist.data.CategoryListAction
import it.jalbedex.categorylist.data.CategoryListViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The all-books list of a category, the quote of the day and the expert page, through their view
 * models and the real use cases over repositories that answer from fixed data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenViewModelsTest {

    /**
     * Every error maps to NetworkErrorTimeOut, whatever was thrown.
     */
    private val errors = fake<ErrorMapper>("map" to { JalbeDexException.NetworkErrorTimeOut() })

    private fun categoryList(fail: Boolean = false): CategoryListViewModel {
        // Category lookups return the "history" category with no feedback and no updates.
        val categories = fake<CategoryRepository>(
            "getCategory" to { Category.mock().copy(id = "history") },
            "getFeedback" to { null },
            "fetchFeedbacks" to { emptyList<Nothing>() },
            "getFeedbacksUpdate" to { emptyFlow<Nothing>() },
        )
        // The ninth argument of search is read as the page number. Each page holds ten books with
        // ids like "b0-3", and only page 1 is marked completed, so page 0 leaves a further page to
        // load.
        val books = fake<AbstractSearchRepository>("search" to { args ->
            if (fail) throw IllegalStateException("offline")
            val page = args[8] as Int
            PagedList(List(10) { Abstract.mock().copy(id = "b$page-$it") }, page, page == 1)
        })
        // SavedStateHandle supplies the route's category id and the title shown at the top of the
        // list.
        return CategoryListViewModel(
            GetAbstractsUseCase(books, tokens, italian),
            users { User.mock() },
            GetCategoryWithFeedbackUseCase(categories, GetCategoryUseCase(categories, italian), italian, tokens),
            GetCategoriesFeedbacksUpdatesUseCase(categories, italian),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            fake("invoke" to { }),
            SavedStateHandle(mapOf("id" to "history", "titleCategory" to "History")),
            errors,
            Mutex(),
            fake(),
        )
    }

    @Test
    fun categoryList_showsTheCategorysBooksUnderItsTitle_pageByPage() {
        val model = categoryList()
        // The first page and the user data load separately, so the test waits until both are Data.
        val first = model.stateFlow.await("first page") { it.firstPage is LazyData.Data && it.data is LazyData.Data }
        assertEquals("History", first.title)
        assertEquals(User.mock(), first.data.dataOrNull()?.user?.dataOrNull())

        // Scrolling to position 9, the last of the first ten books, asks for the next page.
        model.dispatch(CategoryListAction.SetScrollPosition(9))
        val all = model.stateFlow.await("second page") { it.abstractsAll.dataOrNull()?.page == 1 }
        // Page 1 is appended to page 0, giving 10 + 10 = 20 books.
        assertEquals(20, all.abstractsAll.dataOrNull()?.size)
    }

    @Test
    fun categoryList_aFailingFirstPageIsShownInPlaceOfTheBooks() {
        // With search throwing, the error lands in firstPage.
        val state = categoryList(fail = true).stateFlow.await("first page error") { it.firstPage is LazyData.Error }

        // The full book list never leaves Empty when the first page fails.
        assertEquals(LazyData.Empty, state.abstractsAll)
    }

    /**
     * Each setFeedback call records its fourth argument in liked, so the test can see which
     * feedback was sent.
     */
    private fun quote(fetch: () -> Quote, liked: MutableList<Any?> = mutableListOf()) = QuoteViewModel(
        GetQuoteUseCase(fake("fetch" to { fetch() }), tokens, italian),
        SetQuoteFeedbackUseCase(fake("setFeedback" to { args -> liked += args[3] }), italian, tokens),
        fake("invoke" to { }),
        LogScreenUseCase(fake("logScreen" to { })),
        errors,
        Mutex(),
        ApplicationProvider.getApplicationContext(),
    )

    @Test
    fun quote_aQuoteThatCannotBeLoaded_isReplacedByABundledOne() {
        // When fetch throws, the view model fills default with a bundled quote and leaves quote
        // null.
        val state = quote({ throw IllegalStateException("offline") }).stateFlow.await("default quote") { it.default != null }

        assertNull(state.quote)
    }

    @Test
    fun quote_likingIsSavedShownAndTheNoticeThenHidden() {
        val liked = mutableListOf<Any?>()
        val model = quote({ Quote.mock() }, liked)
        model.stateFlow.await("quote") { it.quote != null }

        // On a quote loaded from Quote.mock(), SetFeedback results in Like, both in the state and
        // in the single recorded call.
        model.dispatch(QuoteAction.SetFeedback)
        val state = model.stateFlow.await("liked") { it.feedbackUpdated }
        assertEquals(Feedback.Like, state.quote?.feedback)
        assertEquals(listOf<Any?>(Feedback.Like), liked)

        // RemoveSnackBar clears feedbackUpdated, hiding the notice.
        model.dispatch(QuoteAction.RemoveSnackBar)
        model.stateFlow.await("notice hidden") { !it.feedbackUpdated }
    }

    @Test
    fun expert_loadsTheExpertOfTheRouteAndRetriesAfterAFailure() {
        // The lambda reads fail on every call, so changing it switches the next load from failing
        // to succeeding.
        var fail = true
        val asked = mutableListOf<Any?>()
        val model = ExpertViewModel(
            GetExpertDetailUseCase(fake("getDetail" to { args ->
                asked += args[2]
                if (fail) throw IllegalStateException("offline") else ExpertDetail.mock()
            }), tokens, italian),
            users { User.mock() },
            SavedStateHandle(mapOf("id" to "ex-1")),
            errors,
            Mutex(),
            fake(),
        )
        assertTrue(model.stateFlow.await("error") { it.data is LazyData.Error }.data is LazyData.Error)

        fail = false
        // GetData repeats the load with the same route id.
        model.dispatch(ExpertAction.GetData)
        val state = model.stateFlow.await("expert") { it.data is LazyData.Data }

        assertEquals(ExpertDetail.mock(), state.data.dataOrNull()?.expert)
        // Exactly two loads happened, the failed one and the retry, both for "ex-1".
        assertEquals(listOf<Any?>("ex-1", "ex-1"), asked)
    }
}
