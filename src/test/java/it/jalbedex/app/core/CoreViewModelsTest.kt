/*
 * Tests three view models (book detail, series, interests) through the real use cases over `fake`
 * repositories that answer fixed data. A last test checks the Interests screen in Compose. Each
 * builder makes a new view model, and the tests wait on its stateFlow with await before
 * dispatching actions or reading results. Fields such as subscriptionsOpened, subscriptions,
 * bookRequests, savedCategories and savedSkills are written by the fakes' lambdas and read by the
 * assertions. navigation is one RecordingNavigation shared by all view models of a test, so routes
 * add up across them. JUnit creates a new test class instance per test, so each test starts these
 * empty.
 */
package it.jalbedex.app.core

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.auth.logScreen
import it.jalbedex.app.common.compose.preview.FakeLogAnalyticsEventUseCase
import it.jalbedex.app.core.abstracts.data.AbstractAction
import it.jalbedex.app.core.abstracts.data.AbstractViewModel
import it.jalbedex.app.domain.usecase.abstracts.AbstractRepository
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.library.SetAbstractLibraryUseCase
import it.jalbedex.app.domain.usecase.deeplink.StopDownloadUseCase
import it.jalbedex.app.domain.usecase.download.DownloadRepository
import it.jalbedex.app.domain.usecase.download.DownloadUseCase
import it.jalbedex.app.domain.usecase.download.GetDownloadStatusUseCase
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractUseCase
import it.jalbedex.app.domain.usecase.link.GetAbstractDeepLinkUseCase
import it.jalbedex.app.domain.usecase.shorts.GetBookShortsUseCase
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.domain.usecase.user.language.app.AppLanguageRepository
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.core.interests.data.InterestsAction
import it.jalbedex.app.core.interests.data.InterestsEvent
import it.jalbedex.app.core.interests.data.InterestsViewModel
import it.jalbedex.app.core.interests.data.TypeListSave
import it.jalbedex.app.core.interests.ui.Interests
import it.jalbedex.app.core.interests.ui.getMockedState
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.core.series.data.SeriesAction
import it.jalbedex.app.core.series.data.SeriesViewModel
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.abstracts.series.AbstractSeriesRepository
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesDetailUseCase
import it.jalbedex.app.domain.usecase.categories.CategoryRepository
import it.jalbedex.app.domain.usecase.categories.GetCategoriesFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase
import it.jalbedex.app.domain.usecase.categories.SetCategoriesFeedbackUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.skills.SearchSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SetSkillsInterestUseCase
import it.jalbedex.app.domain.usecase.skills.SkillRepository
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractPreview
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.navigation.NavigationAction
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of the core view models (book detail, series page, interests), through the real use cases over
 * repositories answering from fixed data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreViewModelsTest {

    /**
     * An empty compose rule launches no activity of its own. The overlay test creates one with
     * Robolectric and sets its content, and the rule's finders then reach it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every error becomes NetworkErrorTimeOut, so any failing load reaches the state as an error,
     * whatever was thrown.
     */
    private val errors = fake<ErrorMapper>("map" to { JalbeDexException.NetworkErrorTimeOut() })
    /**
     * Shared by every view model built in a test. Tests assert on the routes it has recorded in
     * order.
     */
    private val navigation = RecordingNavigation()

    // --- Abstract (book detail) ---

    private var subscriptionsOpened = 0

    /**
     * The preview "a1" is free or locked according to free. loadById returns it only for the id
     * "a1" and null otherwise, and throws when failLoad is set. Downloads report no stored
     * abstract and a status flow that never emits. The subscription use case only increments
     * subscriptionsOpened.
     */
    private fun abstract(user: User, free: Boolean, failLoad: Boolean = false): AbstractViewModel {
        val preview = AbstractDetailPreview.mock().copy(id = "a1", free = free, extras = emptyList())
        val previews = fake<AbstractRepository>("loadById" to { args ->
            if (failLoad) throw IllegalStateException("offline")
            preview.takeIf { args[0] == "a1" }
        })
        // With no status emitted, downloadStatus stays at ReadyToDownload, which the tests assert.
        val downloads = fake<DownloadRepository>("getAbstract" to { null }, "getDownloadStatus" to { emptyFlow<Nothing>() })
        val languages = fake<AppLanguageRepository>("getAppLanguage" to { AppLanguage.IT })
        // allocateInstance makes a PlayerController without running any constructor, so its fields
        // keep their JVM defaults (null, 0, false).
        val player = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").run {
            isAccessible = true
            // The player is no part of these rules: an instance without its service connection.
            type.getMethod("allocateInstance", Class::class.java).invoke(get(null), PlayerController::class.java)
        } as PlayerController
        // Arguments are positional. A bare fake() stands for a dependency that these tests never
        // reach.
        return AbstractViewModel(
            users { user },
            GetAbstractDetailPreviewUseCase(previews, tokens, italian),
            GetAppLanguageUseCase(languages),
            fake(),
            GetDownloadedAbstractUseCase(downloads, italian),
            fake("invoke" to { null }),
            SetAbstractLibraryUseCase(fake(), italian, tokens, FakeLogAnalyticsEventUseCase()),
            fake(),
            GetDownloadStatusUseCase(downloads, italian),
            DownloadUseCase(downloads, italian),
            StopDownloadUseCase(downloads, italian),
            fake("invoke" to { subscriptionsOpened++ }),
            GetAbstractDeepLinkUseCase(fake(), italian),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            GetBookShortsUseCase(fake(), tokens, italian),
            FakeLogAnalyticsEventUseCase(),
            player,
            logScreen,
            errors,
            SavedStateHandle(mapOf("id" to "a1")),
            navigation,
        )
    }

    /**
     * A reader who is neither premium nor freemium, so only a free book lets them read, listen or
     * download.
     */
    private val reader = User.mock().copy(is4booksPremium = false, isFreemium = false)

    @Test
    fun `the book detail loads the user and the preview, a failing load shows an error`() {
        // await returns the first state that matches, so later asserts read that snapshot.
        val state = abstract(reader, free = false).stateFlow.await("loaded") { it.data is LazyData.Data }
        assertEquals("a1", state.data.dataOrNull()?.abstract?.id)
        assertEquals(DownloadStatus.ReadyToDownload, state.downloadStatus)
        // The load throws, errors maps it, and the state must end in LazyData.Error.
        abstract(reader, free = false, failLoad = true).stateFlow.await("error shown") { it.data is LazyData.Error }
    }

    @Test
    fun `reading, listening and downloading need premium, freemium or a free book, else the subscription opens`() {
        // On a locked book, each of the three actions should open the subscription once, giving 3.
        // None may navigate or change the download status.
        val locked = abstract(reader, free = false)
        locked.stateFlow.await("loaded") { it.data is LazyData.Data }
        locked.dispatch(AbstractAction.Read(3))
        locked.dispatch(AbstractAction.Listen)
        locked.dispatch(AbstractAction.Download)
        locked.stateFlow.await("subscription opened three times") { subscriptionsOpened == 3 }
        assertEquals(DownloadStatus.ReadyToDownload, locked.stateFlow.value.downloadStatus)
        assertTrue(navigation.routes.isEmpty())

        // The same reader on a free book: Read(3) opens the reader at page 3 and Listen opens the
        // player from the detail page. Neither touches the subscription.
        val free = abstract(reader, free = true)
        free.stateFlow.await("loaded") { it.data is LazyData.Data }
        free.dispatch(AbstractAction.Read(3))
        free.dispatch(AbstractAction.Listen)
        free.stateFlow.await("reader and player opened") { navigation.routes.size == 2 }
        assertEquals(
            listOf(
                (AppDirections.MediaRead.destination(MediaArg.Abstract("a1", 3)) as NavigationAction.Destination).route,
                (AppDirections.MediaAudio.destination(MediaArg.Abstract("a1"), fromDetailPage = true) as NavigationAction.Destination).route,
            ),
            navigation.routes,
        )
        // subscriptionsOpened is shared by both view models, so it stays at the 3 left by the
        // locked book.
        assertEquals(3, subscriptionsOpened)
    }

    // --- Series ---

    private val bookRequests = mutableListOf<List<*>>()
    private var subscriptions = 0

    /**
     * getDetail returns the series "s1", with abstracts "a" and "b", only when its second argument
     * is "s1", and throws when fail is set. search returns one Abstract mock per requested id, so
     * the books mirror the request.
     */
    private fun series(fail: Boolean = false): SeriesViewModel {
        val detail = AbstractSeriesDetail.mock().copy(
            id = "s1",
            abstracts = listOf(AbstractPreview.mock().copy(id = "a"), AbstractPreview.mock().copy(id = "b")),
        )
        val seriesRepository = fake<AbstractSeriesRepository>("getDetail" to { args ->
            if (fail) throw IllegalStateException("offline")
            detail.takeIf { args[1] == "s1" }
        })
        val books = fake<AbstractSearchRepository>("search" to { args ->
            bookRequests += listOf(args[0], args[9])
            @Suppress("UNCHECKED_CAST")
            PagedList((args[0] as List<String>).map { Abstract.mock().copy(id = it) }, 0, true)
        })
        return SeriesViewModel(
            GetAbstractSeriesDetailUseCase(seriesRepository, italian),
            users { User.mock() },
            GetAbstractsUseCase(books, tokens, italian),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
            fake("invoke" to { subscriptions++ }),
            FakeLogAnalyticsEventUseCase(),
            SavedStateHandle(mapOf("id" to "s1")),
            errors,
            navigation,
        )
    }

    @Test
    fun `series loads, then its books by the series' abstract ids`() {
        val state = series().stateFlow.await("books loaded") { it.booksSeries is LazyData.Data }
        assertEquals("s1", state.data.dataOrNull()?.series?.id)
        assertEquals(listOf("a", "b"), state.booksSeries.dataOrNull()?.map { it.id })
        // Exactly one search, asking for ["a", "b"] with 2 as the tenth argument.
        assertEquals(listOf(listOf(listOf("a", "b"), 2)), bookRequests)
    }

    @Test
    fun `a failing series load shows an error and asks for no books`() {
        series(fail = true).stateFlow.await("error shown") { it.data is LazyData.Error }
        // A failing detail load must stop before the book search, so no request is recorded.
        assertTrue(bookRequests.isEmpty())
    }

    @Test
    fun `series actions open the book, go back and open the subscription`() {
        val viewModel = series()
        viewModel.stateFlow.await("loaded") { it.booksSeries is LazyData.Data }
        viewModel.dispatch(SeriesAction.OpenAbstract("a"))
        viewModel.dispatch(SeriesAction.Close)
        viewModel.dispatch(SeriesAction.Subscription)
        viewModel.stateFlow.await("subscription opened") { subscriptions == 1 }
        val book = (AppDirections.Abstract.destination("a") as NavigationAction.Destination).route
        // OpenAbstract records the book's route and Close records "back". Subscription adds no
        // route and is counted in subscriptions.
        assertEquals(listOf(book, "back"), navigation.routes)
    }

    // --- Interests ---

    private val savedCategories = mutableListOf<Any?>()
    /**
     * Collects the third argument of each setFeedbacks call.
     */
    private val savedSkills = mutableListOf<Any?>()

    private fun category(id: String) = Category.mock().copy(id = id)
    private fun skill(id: String, feedback: Feedback) = SkillWithFeedback(Skill.mock().copy(id = id), feedback, false)

    /**
     * Loads three categories: c1 Liked, c2 Disliked, and c3 with no stored feedback. Skills are k1
     * Liked and k2 Empty. setFeedback records its third argument, or throws when failSave is set.
     */
    private fun interests(failSave: Boolean = false): InterestsViewModel {
        val categories = fake<CategoryRepository>(
            "fetchCategories" to { listOf(category("c1"), category("c2"), category("c3")) },
            "fetchFeedbacks" to { listOf(CategoryFeedback("c1", Feedback.Like), CategoryFeedback("c2", Feedback.Dislike)) },
            "setFeedback" to { args ->
                if (failSave) throw IllegalStateException("offline")
                savedCategories += args[2]
            },
        )
        val skills = fake<SkillRepository>(
            "searchInterestSkills" to { listOf(skill("k1", Feedback.Like), skill("k2", Feedback.Empty)) },
            "setFeedbacks" to { args -> savedSkills += args[2] },
        )
        return InterestsViewModel(
            GetCategoriesWithFeedbacksUseCase(
                GetCategoriesUseCase(categories, italian),
                GetCategoriesFeedbacksUseCase(categories, tokens, italian),
            ),
            SearchSkillsInterestUseCase(skills, tokens, users { User.mock() }, italian),
            SetCategoriesFeedbackUseCase(categories, tokens, italian),
            FakeLogAnalyticsEventUseCase(),
            SetSkillsInterestUseCase(skills, tokens, italian),
            errors,
            navigation,
            logScreen,
        )
    }

    /**
     * Waits until categories and skills both hold data, since they load separately.
     */
    private fun InterestsViewModel.loaded() = stateFlow.await("both lists loaded") {
        it.categories is LazyData.Data && it.skills is LazyData.Data
    }

    @Test
    fun `interests load categories with their feedbacks, a missing one as empty`() {
        // c3 has no entry among the fetched feedbacks and is expected as Empty.
        val state = interests().loaded()
        assertEquals(
            listOf(Feedback.Like, Feedback.Dislike, Feedback.Empty),
            state.categories.dataOrNull()?.map(CategoryWithFeedback::feedback),
        )
        assertEquals(listOf("k1", "k2"), state.skills.dataOrNull()?.map { it.skill.id })
    }

    @Test
    fun `a toggle flips like and empty and the diffs hold only net changes`() {
        val viewModel = interests()
        // Destructuring takes the first three categories in loaded order.
        val (c1, c2, _) = viewModel.loaded().categories.dataOrNull()!!
        // Expected flips: c1 goes from Like to Empty and c2 from Dislike to Like, so the diffs
        // read [Empty, Like]. Toggling c1 again returns it to its loaded Like, so its diff is
        // removed and only c2 remains.
        viewModel.dispatch(InterestsAction.ToggleFeedback(c1))
        viewModel.dispatch(InterestsAction.ToggleFeedback(c2))
        var state = viewModel.stateFlow.await("two toggled") { it.categoriesDiffs.size == 2 }
        assertEquals(listOf(Feedback.Empty, Feedback.Like), state.categoriesDiffs.map { it.feedback })
        viewModel.dispatch(InterestsAction.ToggleFeedback(c1))
        state = viewModel.stateFlow.await("c1 back") { it.categoriesDiffs.size == 1 }
        assertEquals("c2", state.categoriesDiffs.single().category.id)

        viewModel.dispatch(InterestsAction.SaveFeedbacks(TypeListSave.Categories))
        viewModel.stateFlow.await("saved") { savedCategories.isNotEmpty() && it.save is LazyData.Empty }
        // One save call that carries just the net change: c2 to Like.
        assertEquals(listOf(listOf("c2" to Feedback.Like)), savedCategories)
    }

    @Test
    fun `a like saved and then taken back is saved too`() {
        val viewModel = interests()
        val c3 = viewModel.loaded().categories.dataOrNull()!![2]
        viewModel.dispatch(InterestsAction.ToggleFeedback(c3))
        viewModel.stateFlow.await("c3 liked") { it.categoriesDiffs.isNotEmpty() }
        viewModel.dispatch(InterestsAction.SaveFeedbacks(TypeListSave.Categories))
        viewModel.stateFlow.await("saved") { savedCategories.isNotEmpty() && it.save is LazyData.Empty }
        viewModel.dispatch(InterestsAction.ToggleFeedback(c3))
        viewModel.stateFlow.await("c3 taken back") { it.categories.dataOrNull()!![2].feedback == Feedback.Empty }
        viewModel.dispatch(InterestsAction.SaveFeedbacks(TypeListSave.Categories))
        viewModel.stateFlow.await("saved again") { savedCategories.size == 2 && it.save is LazyData.Empty }
        assertEquals(listOf("c3" to Feedback.Empty), savedCategories[1])
    }

    @Test
    fun `saving skills sends the liked ones`() {
        val viewModel = interests()
        val (_, k2) = viewModel.loaded().skills.dataOrNull()!!
        viewModel.dispatch(InterestsAction.ToggleSkill(k2))
        viewModel.stateFlow.await("k2 liked") { it.skillsDiffs.isNotEmpty() }
        viewModel.dispatch(InterestsAction.SaveFeedbacks(TypeListSave.Skills))
        viewModel.stateFlow.await("saved") { savedSkills.isNotEmpty() }
        // Toggling k2 likes it. The save is expected to send every liked skill, k1 and k2, not
        // only the changed one.
        assertEquals(listOf(listOf("k1", "k2")), savedSkills)
    }

    @Test
    fun `a failing save is shown and sent as an event`() {
        val viewModel = interests(failSave = true)
        viewModel.loaded()
        viewModel.dispatch(InterestsAction.SaveFeedbacks(TypeListSave.Categories))
        viewModel.stateFlow.await("save error") { it.save is LazyData.Error }
        assertTrue(runBlocking { viewModel.events.first() } is InterestsEvent.SaveError)
    }

    @Test
    fun `while a save runs its overlay covers the interests and takes their taps`() {
        // Uses the mocked Interests state with save set to Loading. A click on the first "Name
        // Name Name" text must not reach onToggleFeedback, so toggles stays 0.
        var toggles = 0
        // setup() brings the activity up to resumed, and setContent attaches the composition that
        // the compose rule searches.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            JalbeDexTheme(darkTheme = false) {
                Interests(state = getMockedState().copy(save = LazyData.Loading()), onToggleFeedback = { toggles++ })
            }
        }
        compose.onAllNodesWithText("Name Name Name").onFirst().performClick()
        assertEquals(0, toggles)
    }
}
