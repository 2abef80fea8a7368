/*
 * Builds SuggestedViewModel over real category, keyword and most-searched use cases on fixed
 * fakes. The user supplier is chosen per test, and a navigation fake records every destination
 * route into routes. Tests wait until the sections state is Data or Error. They then check its
 * parts, the paging of the most searched row, and the routes taken.
 */
package it.syvatro.app.suggested.data

import android.app.Application
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.categories.CategoryRepository
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedKeywordUseCase
import it.jalbedex.app.domain.usecase.suggested.GetSuggestedMostSearchedUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.suggested.Keywords
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.directions.AppDirections
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The page search opens on: categories, keywords and the most searched books, through the view
 * model and the real use cases over repositories that answer from fixed lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestedViewModelTest {

    /**
     * Routes of each Destination passed to navigate, in call order.
     */
    private val routes = mutableListOf<String>()

    /**
     * A throwing user makes the section load fail, which the error test relies on.
     */
    private fun viewModel(user: () -> User = { User.mock() }): SuggestedViewModel {
        val categories = fake<CategoryRepository>(
            "fetchCategories" to { listOf(Category.mock()) },
            "fetchFeedbacks" to { emptyList<Nothing>() },
        )
        return SuggestedViewModel(
            users(user),
            GetCategoriesWithFeedbacksUseCase(
                GetCategoriesUseCase(categories, italian), GetCategoriesFeedbacksUseCase(categories, tokens, italian),
            ),
            GetSuggestedKeywordUseCase(fake("getSuggestedKeyword" to { Keywords(listOf("stoics")) }), tokens, italian),
            GetSuggestedMostSearchedUseCase(fake("fetchMostSearched" to { args ->
                val page = args[2] as Int
                // Each page holds as many books as the fourth argument asks, with ids
                // m<page>-<index>, and page 1 comes back marked last. The 15 books the tests
                // expect on the first page are that asked size.
                PagedList(List(args[3] as Int) { Abstract.mock().copy(id = "m$page-$it") }, page, page == 1)
            }), tokens, italian),
            fake(),
            fake("invoke" to { }),
            LogScreenUseCase(fake("logScreen" to { })),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            fake("map" to { JalbeDexException.NetworkErrorTimeOut() }),
            Mutex(),
            fake("navigate" to { args -> routes += (args[0] as NavigationAction.Destination).route }),
        )
    }

    @Test
    fun theSectionLoads_withCategoriesKeywordsAndMostSearchedBooks() {
        val state = viewModel().stateFlow.await("section") { it.sections is LazyData.Data }

        assertEquals(User.mock(), state.user?.dataOrNull())
        assertEquals(listOf(Category.mock()), state.categoriesList.dataOrNull()?.map { it.category })
        assertEquals(listOf("stoics"), state.suggestedKeywords.dataOrNull()?.keywords)
        assertEquals(15, state.abstractsMostSearched.dataOrNull()?.size)
    }

    @Test
    fun aFailingLoad_showsTheErrorInPlaceOfTheSection() {
        // The mapper fake answers NetworkErrorTimeOut for any error, so the type check holds
        // whatever exception reaches it.
        val state = viewModel { throw JalbeDexException.NetworkErrorTimeOut() }.stateFlow.await("error") {
            it.sections is LazyData.Error
        }

        assertTrue((state.sections as LazyData.Error).error is JalbeDexException.NetworkErrorTimeOut)
    }

    @Test
    fun mostSearchedBooks_arePagedAsTheRowScrolls() {
        val model = viewModel()
        model.stateFlow.await("section") { it.sections is LazyData.Data }

        // Index 14 is the last of the first 15 books, so page 1 is fetched with the same size: 15
        // + 15 = 30.
        model.dispatch(SuggestedAction.SetScrollPosition(HorizontalList.MostSearched(SectionType.Abstracts), 14))
        val state = model.stateFlow.await("second page") { it.abstractsMostSearched.dataOrNull()?.page == 1 }

        assertEquals(30, state.abstractsMostSearched.dataOrNull()?.size)
    }

    @Test
    fun searchingAndOpeningACategory_goToTheirScreens() {
        val model = viewModel()
        model.stateFlow.await("section") { it.sections is LazyData.Data }

        model.dispatch(SuggestedAction.OnSearchClicked("stoics"))
        // Dispatched straight after the search, so both navigations are awaited together through
        // the size of routes.
        model.dispatch(SuggestedAction.OpenHorizontalList(HorizontalList.Category(SectionType.Abstracts, model.stateFlow.value.categoriesList.dataOrNull()!!.single())))
        model.stateFlow.await("navigated") { routes.size == 2 }

        // Routes are expected in dispatch order. The category route uses "id", which this
        // expectation takes as the mock category's id.
        assertEquals(listOf(AppDirections.Search.destination("stoics").route, AppDirections.Category.destination("id").route), routes)
    }
}
