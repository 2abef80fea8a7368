/*
 * Runs OnBoardingViewModel through its steps, using use cases built on fakes that log into lists,
 * and checks SplashViewModel's delayed choice of route. Moves between steps come out on the
 * model's eventFlow as OnboardingEvent.Navigate. Leaving the flow goes through RecordingNavigation
 * instead, so the tests read these two kinds of move in different places. JUnit builds a new
 * instance for each test, so the lists start empty in each test but are shared by every model that
 * test creates.
 */
package it.jalbedex.app.auth

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.domain.usecase.abstracts.recommended.GetRecommendedGuestAbstractsUseCase
import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase
import it.jalbedex.app.domain.usecase.abtest.visitor.MatchAbTestToVisitorIdUseCase
import it.jalbedex.app.domain.usecase.auth.splash.SplashAuthUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesUseCase
import it.jalbedex.app.domain.usecase.contents.clear.ClearContentsUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingAbstractsUseCase
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingCategoriesUseCase
import it.jalbedex.app.domain.usecase.onboarding.DeleteOnBoardingSkillsUseCase
import it.jalbedex.app.domain.usecase.onboarding.OnboardingRepository
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingAbstractsUseCase
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingCategoriesUseCase
import it.jalbedex.app.domain.usecase.onboarding.SaveOnBoardingSkillsUseCase
import it.jalbedex.app.domain.usecase.skills.SearchSkillsPreviewUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetLocalContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase
import it.jalbedex.app.entity.abstracts.AbstractGuest
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.skill.SkillPreview
import it.jalbedex.app.navigation.NavigationAction
import it.jalbedex.app.navigation.directions.AuthDirections
import it.jalbedex.app.onboarding.data.OnBoardingAction
import it.jalbedex.app.onboarding.data.OnBoardingViewModel
import it.jalbedex.app.onboarding.data.OnboardingEvent
import it.jalbedex.app.onboarding.ui.OnBoardingDirections
import it.jalbedex.app.splash.data.SplashViewModel
import java.time.Duration
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding steps (what each saves and where it goes) and the splash's way in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingFlowTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The onboarding and splash models both get this one recorder, so routes from several models
     * in one test pile up in call order.
     */
    private val navigation = RecordingNavigation()
    /**
     * An ordered log of repository calls. The assertions compare the whole list, so the order
     * matters and any extra call fails the test.
     */
    private val stored = mutableListOf<String>()
    /**
     * Holds the first four arguments of each recommendation request; the test expects exactly one
     * request.
     */
    private val recommendedFor = mutableListOf<List<Any?>>()
    private val marketing = mutableListOf<Any?>()

    /**
     * One repository backs all six save and delete use cases. A save logs its first argument as a
     * string, so saving c1 to c3 logs "categories [c1, c2, c3]".
     */
    private val repository = fake<OnboardingRepository>(
        "deleteOnboardingCategories" to { stored += "categories cleared" },
        "deleteOnboardingSkills" to { stored += "skills cleared" },
        "deleteOnboardingAbstracts" to { stored += "abstracts cleared" },
        "saveOnboardingCategories" to { stored += "categories ${it[0]}" },
        "saveOnboardingSkills" to { stored += "skills ${it[0]}" },
        "saveOnboardingAbstracts" to { stored += "abstracts ${it[0]}" },
    )

    /**
     * Each call builds a fresh model over four categories (ids c1 to c4), four skills (ids "1" to
     * "4") and one recommended book, with English content and a new Mutex.
     */
    private fun onBoarding() = OnBoardingViewModel(
        GetCategoriesUseCase(fake("fetchCategories" to { (1..4).map { Category("c$it", "Topic $it", "", "") } }), italian),
        SearchSkillsPreviewUseCase(fake("searchPreview" to { (1..4).map { SkillPreview("$it", "Skill $it", "", "") } }), italian),
        GetRecommendedGuestAbstractsUseCase(fake("getRecommendedGuest" to { args ->
            recommendedFor += args.take(4)
            listOf(AbstractGuest("bk-01", "Meditations", "", listOf("Marcus Aurelius"), null, null))
        })),
        GetLocalContentLanguageUseCase(fake("get" to { ContentLanguage.EN })),
        SaveOnBoardingCategoriesUseCase(repository), SaveOnBoardingSkillsUseCase(repository),
        SaveOnBoardingAbstractsUseCase(repository), DeleteOnBoardingCategoriesUseCase(repository),
        DeleteOnBoardingSkillsUseCase(repository), DeleteOnBoardingAbstractsUseCase(repository),
        SetEmailMarketingUseCase(fake("setEmailMarketing" to { marketing += it[1] }), tokens),
        errorMapper, context.getSharedPreferences("onboarding", 0), Mutex(), navigation, logScreen,
    )

    /**
     * Reads the newest replayed event. The cast fails if that event is not a Navigate, and the
     * result is null when the action is not a Destination, as with Back.
     */
    private fun OnBoardingViewModel.lastMove() =
        ((eventFlow.replayCache.last().value as OnboardingEvent.Navigate).action as? NavigationAction.Destination)?.route

    @Test
    fun steps_saveTheirChoices_recommendFromThem_andEndInTheConfiguration() {
        val model = onBoarding()
        idle()
        // Building the model alone clears all three saved choices: categories first, then
        // abstracts, then skills.
        assertEquals(listOf("categories cleared", "abstracts cleared", "skills cleared"), stored)
        stored.clear()
        val categories = model.stateFlow.value.categories.dataOrNull()!!

        categories.take(3).forEach { model.dispatch(OnBoardingAction.ToggleCategory(it)) }
        // Toggling twice unselects.
        model.dispatch(OnBoardingAction.ToggleCategory(categories[3]))
        model.dispatch(OnBoardingAction.ToggleCategory(categories[3]))
        // Next clears and then saves the category choice, and moves to the skills step through
        // eventFlow, not through navigation.
        model.dispatch(OnBoardingAction.Next)
        idle()
        assertEquals(OnBoardingDirections.Skills.route, model.lastMove())

        // Index 1 is the skill with id "2". It is saved as "skills [2]" and reaches the
        // recommendation request as the number 2.
        model.dispatch(OnBoardingAction.ToggleSkill(model.stateFlow.value.skills.dataOrNull()!![1]))
        model.dispatch(OnBoardingAction.Next)
        idle()
        // Reaching the books step made exactly one recommendation request, with English, 50, the
        // chosen category ids and the chosen skill, in that order.
        assertEquals(OnBoardingDirections.Abstracts.route, model.lastMove())
        // Books are asked for with the chosen topics and skills.
        assertEquals(listOf(ContentLanguage.EN, 50, listOf("c1", "c2", "c3"), listOf(2)), recommendedFor.single())

        model.dispatch(OnBoardingAction.ToggleAbstract(model.stateFlow.value.abstracts.dataOrNull()!!.single()))
        // Skip drops the step's choices, so nothing is saved for it.
        model.dispatch(OnBoardingAction.Skip)
        idle()
        assertEquals(OnBoardingDirections.UserPermissions.route, model.lastMove())
        assertTrue(model.stateFlow.value.abstracts.dataOrNull()!!.none { it.isSelected })

        // A single toggle leads setEmailMarketing to receive true once.
        model.dispatch(OnBoardingAction.ToggleEmailMarketing)
        // The last Next saves and then leaves the flow, so this move shows up in navigation.routes
        // rather than in eventFlow.
        model.dispatch(OnBoardingAction.Next)
        idle()
        // The abstracts are cleared twice and then saved as an empty list, so the book picked
        // before Skip is never saved.
        assertEquals(
            listOf(
                "categories cleared", "categories [c1, c2, c3]", "skills cleared", "skills [2]",
                "abstracts cleared", "abstracts cleared", "abstracts []",
            ),
            stored,
        )
        assertEquals(listOf<Any?>(true), marketing)
        assertEquals(listOf(AuthDirections.OnBoardingConfiguration.route), navigation.routes)
    }

    @Test
    fun back_stepsBackInsideTheFlow_andLeavesItFromTheFirstStep() {
        val model = onBoarding()
        // Next and Back are both dispatched before idle, and the flow ends on the first step
        // again.
        model.dispatch(OnBoardingAction.Next)
        model.dispatch(OnBoardingAction.Back)
        idle()
        assertEquals(0, model.stateFlow.value.stepIndex)
        // A Back inside the flow is an event on the model, not a call on navigation.
        assertEquals(NavigationAction.Back, (model.eventFlow.replayCache.last().value as OnboardingEvent.Navigate).action)
        assertTrue(navigation.routes.isEmpty())

        // From the first step, Back leaves the flow, and navigation records it as "back".
        model.dispatch(OnBoardingAction.Back)
        idle()
        assertEquals(listOf("back"), navigation.routes)
    }

    /**
     * The A/B test lookup throws, so the splash has to reach its route without one.
     */
    private fun splash(user: User?) = SplashViewModel(
        SplashAuthUseCase(fake("invoke" to { user }), fake("auth" to { })),
        navigation, logScreen, ClearContentsUseCase(fake("clear" to { })),
        GetAbTestOnBoardingUseCase(fake("get" to { error("no test running") }), GetVisitorUseCase(fake(), context)),
        MatchAbTestToVisitorIdUseCase(fake(), tokens, GetVisitorUseCase(fake(), context)),
        context.getSharedPreferences("splash", 0),
    )

    @Test
    fun splash_holdsForItsAnimation_thenOpensMainWithASession_orWelcomeWithout() {
        splash(User.mock())
        // After 1.9 s nothing has moved; after another 0.2 s (2.1 s in all) Main is open, so the
        // hold ends between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertTrue(navigation.routes.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("main/true"), navigation.routes)

        // With no user the route is Welcome. It is added after the first model's "main/true"
        // because both models record into the same list.
        splash(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("main/true", AuthDirections.Welcome.route), navigation.routes)
    }
}
