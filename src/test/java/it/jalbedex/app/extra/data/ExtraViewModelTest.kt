/*
 * Drives ExtraViewModel through the real article, suggestion and podcast use cases over fakes
 * whose answers are computed from the call arguments, and records what the model asked for.
 * Article ids encode the row prefix, page and index (for example "c1-9"), so an assertion can tell
 * which query and page produced an item. Tests dispatch actions and then wait on stateFlow for a
 * matching state. The shared lists and flags are read or changed between those waits: podcastsFail
 * fails the podcast search, and updates feeds article progress into the model.
 */
package it.jalbedex.app.extra.data

import android.app.Application
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.article.recommended.GetSuggestedArticlesUseCase
import it.jalbedex.app.domain.usecase.article.search.GetArticlesUseCase
import it.jalbedex.app.domain.usecase.article.update.ArticleUpdateRepository
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.podcast.SearchPodcastUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.content.EPublishState
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.directions.AppDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Extra tab: its podcast and article rows, their further pages, a failed load and its retry,
 * and article progress arriving from the update flow, through the real use cases over fake
 * repositories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtraViewModelTest {

    /**
     * One entry per article search, formatted as "order progress page".
     */
    private val articleCalls = mutableListOf<String>()
    /**
     * Every podcast page requested, in order.
     */
    private val podcastPages = mutableListOf<Int>()
    private val routes = mutableListOf<String>()
    private val updates = MutableStateFlow<List<ArticleUpdate>>(emptyList())
    /**
     * Read on every podcast search call, so it can be flipped between the first load and a retry.
     */
    private var podcastsFail = false

    private fun podcast(id: String) =
        Podcast(id, "title", "", "", id, emptyList(), 3, false, EPublishState.PUBLISHED)

    /**
     * A fresh model over the same recording fakes. The error mapper passes a JalbeDexException
     * through unchanged and turns anything else into Unknown.
     */
    private fun viewModel() = ExtraViewModel(
        GetArticlesUseCase(fake("search" to { args ->
            val progress = args[5]
            // The search's seventh and eighth arguments are the order and the page index. The
            // sixth argument is the progress filter.
            val order = args[6] as Order
            val page = args[7] as Int
            articleCalls += "$order $progress $page"
            // LastProgress searches feed the continue row ("c"), and all other orders feed last
            // published ("l").
            val prefix = if (order == Order.LastProgress) "c" else "l"
            // Ten articles a page, the second page the last.
            PagedList(List(10) { Article.mock().copy(id = "$prefix$page-$it") }, page, page == 1)
        }), tokens, italian),
        GetArticlesUpdatesUseCase(fake<ArticleUpdateRepository>("flow" to { updates }), italian),
        GetSuggestedArticlesUseCase(
            fake("getSuggestions" to { args -> List(args[2] as Int) { Article.mock().copy(id = "s$it") } }),
            tokens,
            italian,
            GetCurrentMediaUseCase(fake("get" to { null }), italian, fake()),
        ),
        SearchPodcastUseCase(fake("search" to { args ->
            if (podcastsFail) throw IllegalStateException("offline")
            // The third argument is the page and the fourth the page size, so a page of size 10
            // yields "p0-0" through "p0-9". Page 1 is marked as the last page.
            val page = args[2] as Int
            podcastPages += page
            PagedList(List(args[3] as Int) { podcast("p$page-$it") }, page, page == 1)
        }), tokens, italian),
        users { User.mock() },
        fake("invoke" to { }),
        LogScreenUseCase(fake("logScreen" to { })),
        fake("navigate" to { args -> routes += (args[0] as NavigationAction.Destination).route }),
        fake(),
        fake("map" to { args -> args[0] as? JalbeDexException ?: JalbeDexException.Unknown() }),
        Mutex(),
    )

    /**
     * Both sections and lastPublished must be loaded, because a test reading a row earlier could
     * see it still loading.
     */
    private fun loaded(model: ExtraViewModel) =
        model.stateFlow.await("sections") { it.sections is LazyData.Data && it.lastPublished is LazyData.Data }

    @Test
    fun theRowsLoad_podcastsStartedSuggestedAndLastPublished() {
        val state = loaded(viewModel())

        // The podcast row holds one page of 10, and suggestions hold 15 because of the count the
        // model requests.
        assertEquals(10, state.podcast.dataOrNull()?.size)
        assertEquals("c0-0", state.continueWith.dataOrNull()?.data?.first()?.id)
        assertEquals(15, state.suggested.dataOrNull()?.size)
        assertEquals("l0-0", state.lastPublished.dataOrNull()?.data?.first()?.id)
        assertTrue(state.user is LazyData.Data)
        // The continue row searches LastProgress filtered to Started, and last published searches
        // PublishedDesc with no filter, both starting at page 0.
        assertTrue(articleCalls.containsAll(listOf("LastProgress [${FilterProgress.Started}] 0", "PublishedDesc [] 0")))
    }

    @Test
    fun scrollingToTheEndOfARow_appendsItsNextPageOnce() {
        val model = viewModel()
        loaded(model)

        // Index 9 is the last item of a 10-item row, which asks for page 1.
        model.dispatch(ExtraAction.SetScrollPosition(HorizontalList.All(SectionType.Podcast), 9))
        val podcasts = model.stateFlow.await("podcast page") { it.podcast.dataOrNull()?.page == 1 }
        // Page 1 brings 10 more items, 20 in all, and the fake marks it as the last page, so the
        // row is completed.
        assertEquals(20, podcasts.podcast.dataOrNull()?.size)
        assertTrue(podcasts.podcast.dataOrNull()!!.isCompleted)

        model.dispatch(ExtraAction.SetScrollPosition(HorizontalList.ContinueWith(SectionType.Articles), 9))
        val started = model.stateFlow.await("started page") { it.continueWith.dataOrNull()?.page == 1 }
        // "c1-9" ends the list, so the continue row's page 1 was appended after page 0.
        assertEquals("c1-9", started.continueWith.dataOrNull()?.data?.last()?.id)

        // A finished row asks for nothing more.
        model.dispatch(ExtraAction.SetScrollPosition(HorizontalList.All(SectionType.Podcast), 19))
        // This waits for any state, which gives the dispatch a chance to run before the page log
        // is read.
        model.stateFlow.await("idle") { true }
        assertEquals(listOf(0, 1), podcastPages)
    }

    @Test
    fun aFailedLoad_showsTheErrorAndRetryLoadsTheRows() {
        // Set before the model is built, so its first load fails.
        podcastsFail = true
        val model = viewModel()
        val failed = model.stateFlow.await("error") { it.sections is LazyData.Error }
        // The podcast fake throws IllegalStateException, which the mapper turns into Unknown.
        assertTrue((failed.sections as LazyData.Error).error is JalbeDexException.Unknown)

        podcastsFail = false
        // The search no longer fails, so the retry loads all rows.
        model.dispatch(ExtraAction.GetSections)
        assertEquals(10, loaded(model).podcast.dataOrNull()?.size)
    }

    @Test
    fun progressFromTheUpdateFlow_reachesTheArticleInEveryRow() {
        val model = viewModel()
        loaded(model)
        val article = Article.mock().copy(id = "c0-3")
        updates.value = listOf(ArticleUpdate(article.id, true, article.readProgress, article.audioProgress, article.currentProgress))
        // The first list only becomes lastUpdate. The rows are not changed yet.
        model.stateFlow.await("baseline") { it.lastUpdate.isNotEmpty() }

        // The first list is only the baseline; a change after it reaches the rows.
        updates.value = listOf(ArticleUpdate(article.id, false, article.readProgress, article.audioProgress, article.currentProgress))
        // The changed library flag reaches "c0-3" in the continue row.
        val updated = model.stateFlow.await("update") { state ->
            state.continueWith.dataOrNull()?.data?.first { it.id == "c0-3" }?.library == false
        }
        // Every other article keeps its library flag set, so only the matching id was changed.
        assertTrue(updated.continueWith.dataOrNull()!!.data.filter { it.id != "c0-3" }.all { it.library })
    }

    @Test
    fun clicks_openTheArticleThePodcastAndTheSearch() {
        val model = viewModel()
        loaded(model)
        model.dispatch(ExtraAction.OpenArticle("c0-1"))
        model.dispatch(ExtraAction.OpenPodcast("p0-1"))
        model.dispatch(ExtraAction.Search)
        // The three clicks are dispatched without waiting, so the test waits until all three
        // routes have been recorded.
        model.stateFlow.await("navigated") { routes.size == 3 }

        // Routes must be recorded in the order the actions were dispatched.
        assertEquals(
            listOf(
                AppDirections.Article.destination("c0-1").route,
                AppDirections.Podcast.destination("p0-1").route,
                AppDirections.Suggested.destination().route,
            ),
            routes,
        )
    }
}
