/*
 * Loads the discover screen through DiscoverViewModel, with real use cases over repositories built
 * by fake that answer from fixed lists. viewModel wires every dependency by position, taking the
 * user as a block so a test can make the user load fail or change the user's flags. The abstracts
 * search records each category list and page it is asked for in searched. Tests then read that
 * record to count page requests after dispatching scroll actions. Each test waits on stateFlow
 * with await before checking the state or dispatching, because loading runs on the main looper.
 */
package it.jalbedex.app.discover.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetFreeAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.promoted.GetListPromotedAbstractUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GeSuggestedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetMostViewedAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesUseCase
import it.jalbedex.app.domain.usecase.aiChat.AiChatUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.domain.usecase.categories.CategoryRepository
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUpdatesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.path.SearchPathsUseCase
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SkillRepository
import it.jalbedex.app.domain.usecase.skills.SkillsFollowedEventManager
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.shorts.DailyShorts
import it.jalbedex.app.entity.theupdate.TheUpdate
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The discover sections load and its paging, through the view model and the real use cases over
 * repositories that answer from fixed lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverViewModelTest {

    /**
     * Ids combine the prefix, the page and the index: page 1 with prefix "c" gives "c1-0" to
     * "c1-4".
     */
    private fun abstracts(prefix: String, page: Int, count: Int, completed: Boolean) =
        PagedList(List(count) { Abstract.mock().copy(id = "$prefix$page-$it") }, page, completed)

    /** Page requests of the abstracts search, as (categories, page). */
    private val searched = mutableListOf<Pair<List<*>, Int>>()

    private fun viewModel(user: () -> User): DiscoverViewModel {
        val getUser = users(user)
        val categoryRepository = fake<CategoryRepository>(
            "fetchCategories" to { listOf(Category.mock().copy(id = "history", name = "History")) },
            "fetchFeedbacks" to { listOf(CategoryFeedback("history", Feedback.Like)) },
            "getFeedbacksUpdate" to { emptyFlow<Nothing>() },
        )
        // The sixth argument is read as the list of category ids and the ninth as the page number.
        val search = fake<AbstractSearchRepository>("search" to { args ->
            searched += (args[5] as List<*>) to (args[8] as Int)
            // Category rows have two pages of five books; every other list one page.
            if ((args[5] as List<*>).isEmpty()) abstracts("b", args[8] as Int, 3, true)
            else abstracts("c", args[8] as Int, 5, args[8] == 1)
        })
        val skills = fake<SkillRepository>(
            "searchInterestSkills" to { emptyList<Nothing>() },
            "getLevelsSkill" to { emptyList<Nothing>() },
        )
        // Arguments are matched by position, so the order must follow DiscoverViewModel's
        // constructor parameters.
        return DiscoverViewModel(
            getUser,
            GetCategoriesWithFeedbacksUseCase(
                GetCategoriesUseCase(categoryRepository, italian),
                GetCategoriesFeedbacksUseCase(categoryRepository, tokens, italian),
            ),
            GetAbstractsUseCase(search, tokens, italian),
            GetFreeAbstractUseCase(fake("getFreeBook" to { listOf(Abstract.mock()) }), tokens, italian),
            GetListPromotedAbstractUseCase(fake("fetchListPromotedBooks" to { listOf(Abstract.mock()) }), tokens, italian),
            GetMostViewedAbstractsUseCase(fake("getMostViewed" to { listOf(Abstract.mock()) }), tokens, italian),
            SearchPodcastUseCase(fake("search" to { PagedList(emptyList<Nothing>(), 0, true) }), tokens, italian),
            GeSuggestedAbstractsUseCase(
                fake("getSuggestions" to { args -> List(args[2] as Int) { Abstract.mock().copy(id = "s$it") } }),
                tokens, italian, GetCurrentMediaUseCase(fake("get" to { null }), italian, fake()),
            ),
            GetTheUpdatesUseCase(
                fake("fetchUpdates" to { PagedList(listOf(TheUpdate.mock()), 0, true) }), tokens, italian,
            ),
            GetAbstractSeriesUseCase(fake("get" to { PagedList(emptyList<Nothing>(), 0, true) }), italian),
            fake(),
            SearchSkillsUseCase(skills, tokens, getUser, italian),
            SearchDailyShortsUseCase(
                fake("searchDailyShorts" to { DailyShorts(emptyList(), emptyList(), emptyMap(), emptyMap()) }), tokens, italian,
            ),
            SearchSkillsInterestUseCase(skills, tokens, getUser, italian),
            SearchPathsUseCase(fake(), tokens, italian),
            GetQuoteUseCase(fake("fetch" to { Quote.mock() }), tokens, italian),
            SetSkillsInterestUseCase(skills, tokens, italian),
            // The AI chat topics are only fetched ahead; their failure is ignored.
            AiChatUseCase(fake(), tokens, italian),
            GetArticlesUseCase(fake("search" to { PagedList(emptyList<Nothing>(), 0, true) }), tokens, italian),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            GetCategoriesFeedbacksUpdatesUseCase(categoryRepository, italian),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian),
            fake("invoke" to { }),
            LogScreenUseCase(fake("logScreen" to { })),
            SetQuoteFeedbackUseCase(fake(), italian, tokens),
            fake(),
            GetLevelsSkillUseCase(skills, italian),
            fake("map" to { args -> args[0] as? JalbeDexException ?: JalbeDexException.Unknown() }),
            Mutex(),
            SkillsFollowedEventManager(),
            fake(),
            ApplicationProvider.getApplicationContext(),
            LogErrorUseCase(fake("logError" to { }), GetBuildTypeUseCase(fake())),
        )
    }

    /**
     * Lets tests call await on the view model without going through stateFlow each time.
     */
    private fun DiscoverViewModel.await(what: String, condition: (DiscoverState) -> Boolean) = stateFlow.await(what, condition)

    @Test
    fun sectionsLoad_fillsEverySectionTheScreenShows() {
        // The quote loads apart from the sections, so the test waits for both.
        val state = viewModel { User.mock() }.await("sections loaded") {
            it.sections is LazyData.Data && it.quote != null
        }

        assertEquals(User.mock(), state.user?.dataOrNull())
        // A premium user gets the suggested row, fifteen books long, and no free book.
        assertEquals(15, state.suggested.dataOrNull()?.size)
        assertTrue(state.freeBook.isEmpty())
        assertEquals(1, state.newsList.size)
        assertEquals(TheUpdate.mock(), state.update.dataOrNull())
        assertEquals(Quote.mock(), state.quote)
        // The liked category gets its own row, loaded from its first page.
        val (row, books) = state.categories.entries.single()
        assertEquals("history", row.categoryWithFeedback.category.id)
        assertEquals(Feedback.Like, row.categoryWithFeedback.feedback)
        // The row holds the five books of page 0.
        assertEquals(5, books.dataOrNull()?.size)
    }

    @Test
    fun sectionsLoad_givesSuggestionsToPremiumUsersAndTheFreeBookToOthers() {
        // A user with neither premium nor freemium is treated as free.
        val free = User.mock().copy(is4booksPremium = false, isFreemium = false)
        val state = viewModel { free }.await("sections loaded") { it.sections is LazyData.Data }

        // The suggested row is loaded as Data but left empty, while one free book is shown.
        assertTrue(state.suggested.dataOrNull()!!.isEmpty())
        assertEquals(1, state.freeBook.size)
    }

    @Test
    fun scrollingToTheEndOfACategoryRow_appendsItsNextPageOnce() {
        val model = viewModel { User.mock() }
        // The test waits until the one category row holds data before scrolling in it.
        val loaded = model.await("category row loaded") { s -> s.categories.values.any { it is LazyData.Data } }
        val row = loaded.categories.keys.single()

        // Position 4 is the last of the five books on page 0, so the view model asks for page 1.
        model.dispatch(DiscoverAction.SetScrollPosition(row, 4))
        val next = model.await("second page appended") { it.categories[row]?.dataOrNull()?.page == 1 }

        // Page 1's books follow page 0's in order, with no duplicates and none missing.
        assertEquals((0..4).map { "c0-$it" } + (0..4).map { "c1-$it" }, next.categories[row]!!.dataOrNull()!!.data.map { it.id })
        // The row is complete now, so scrolling to its end again asks for nothing more.
        model.dispatch(DiscoverAction.SetScrollPosition(row, 9))
        // With a condition that always holds, await idles the main looper once, so any request
        // caused by the scroll has a chance to run.
        model.await("idle") { true }
        // Page 1 of "history" was requested exactly once, even after the second scroll to the end.
        assertEquals(1, searched.count { it.first == listOf("history") && it.second == 1 })
    }

    @Test
    fun aFailingUserLoad_turnsTheSectionsIntoAnErrorTheScreenCanRetry() {
        var fail = true
        // The user block throws while fail is true, so the first sections load fails with this
        // exception.
        val model = viewModel { if (fail) throw JalbeDexException.NetworkErrorTimeOut() else User.mock() }
        val failed = model.await("sections error") { it.sections is LazyData.Error }
        assertTrue((failed.sections as LazyData.Error).error is JalbeDexException.NetworkErrorTimeOut)

        fail = false
        // After fail is cleared, GetSections loads the sections again and they become Data.
        model.dispatch(DiscoverAction.GetSections)
        model.await("sections loaded after retry") { it.sections is LazyData.Data }
    }

    @Test
    fun horizontalListsOtherThanTheirOwnPagedKindsNeverAskForAPage() {
        val model = viewModel { User.mock() }
        model.await("sections loaded") { it.sections is LazyData.Data && it.quote != null }
        // Counts the search requests made so far, so that any new request caused by the scroll
        // shows up.
        val before = searched.size

        // MostViewed is loaded as a single list, so scrolling in it does not call the abstracts
        // search.
        model.dispatch(DiscoverAction.SetScrollPosition(HorizontalList.MostViewed(SectionType.Abstracts), 0))
        model.await("idle") { true }

        assertEquals(before, searched.size)
    }
}
