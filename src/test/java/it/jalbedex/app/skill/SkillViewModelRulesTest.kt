/*
 * Drives the skill screen's view model through its actions and checks its state flow and the
 * events it replays. The repositories answer from lambdas. Two counters, detailFailures and
 * booksFailures, are shared between the test and those lambdas. Each call decrements one and
 * throws while it was still positive, so the test decides how many calls fail before one succeeds.
 * The steps must run in order: the first load fails, a retry fails at the books, a second retry
 * succeeds, and only then do follow and share act on a loaded skill.
 */
package it.jalbedex.app.skill

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.auth.errorMapper
import it.jalbedex.app.auth.logScreen
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.skill.GetBooksFeaturedUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.link.GetSkillDeepLinkUseCase
import it.jalbedex.app.domain.usecase.skills.AddSkillToFavouriteUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.GetSkillDetailUseCase
import it.jalbedex.app.domain.usecase.skills.RemoveSkillToFavouriteUseCase
import it.jalbedex.app.domain.usecase.skills.SkillRepository
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.BooksFeatured
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillDetail
import it.jalbedex.app.entity.skill.SkillModule
import it.jalbedex.app.skill.data.SkillAction
import it.jalbedex.app.skill.data.SkillEvent
import it.jalbedex.app.skill.data.SkillViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The skill screen's error paths: a failed load (of the skill or of a module's books) shows the
 * error until retried; a failed follow is told once and keeps the skill; sharing sends its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkillViewModelRulesTest {

    /**
     * Two modules, a and b. Each book id is built from the books call's fourth argument, which the
     * assertion below expects to be the module id.
     */
    private val modules = listOf("a", "b").map { SkillModule(it, "Module $it", "") }
    /**
     * Starts at 1 so the load made when the view model is created fails. The check compares the
     * value before the decrement: 1 <= 0 is false and throws, leaving 0, and the next call passes.
     */
    private var detailFailures = 1
    /**
     * Starts at 0, so books load until the test raises it. Each success drives it negative, which
     * still passes the check.
     */
    private var booksFailures = 0

    /**
     * getDetail echoes the id it was given and always has slug focus and follow false, so a failed
     * follow can be seen to leave follow unchanged. addSkillToFavourite always throws.
     */
    private val skills = fake<SkillRepository>(
        "getDetail" to { args ->
            check(detailFailures-- <= 0) { "offline" }
            // Each call returns fresh copies of the modules.
            SkillDetail.mock().copy(id = args[2] as String, slug = "focus", follow = false, skillModule = modules.map { it.copy() })
        },
        "getLevelSkillFromPrefs" to { listOf(Level.mock()) },
        "addSkillToFavourite" to { error("offline") },
    )

    /**
     * The saved state's id 7 reaches getDetail. The deep link lambda appends its first argument,
     * which the share assertion expects to be the slug.
     */
    private fun viewModel() = SkillViewModel(
        GetSkillDetailUseCase(skills, tokens, users { User.mock() }, italian),
        AddSkillToFavouriteUseCase(skills, tokens, italian),
        RemoveSkillToFavouriteUseCase(skills, tokens, italian),
        GetSkillDeepLinkUseCase(fake("getSkillDeepLink" to { args -> "https://jalbedex.example/skills/${args[0]}" }), italian),
        users { User.mock() },
        GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Nothing>() }), italian),
        GetLevelsSkillUseCase(skills, italian),
        GetCurrentMediaUpdatesUseCase(fake("flow" to { emptyFlow<Nothing>() }), italian, fake()),
        object : LogAnalyticsEventUseCase {
            // Analytics calls return at once and touch nothing the test checks.
            override suspend fun invoke(event: AnalyticsEvent, provider: Array<EAnalyticsProvider>, numLiked: Int?) = Unit
        },
        errorMapper, SavedStateHandle(mapOf("id" to "7")), Mutex(), RecordingNavigation(), logScreen,
        GetBooksFeaturedUseCase(fake("getBooksFeatured" to { args ->
            check(booksFailures-- <= 0) { "offline" }
            // One book per module, with a total of 4. The check above throws while booksFailures
            // is positive.
            BooksFeatured(listOf(Abstract.mock().copy(id = "book-${args[3]}")), 4, emptyMap())
        }), tokens, italian),
    )

    @Test
    fun failedLoads_showTheErrorUntilRetried_aFailedFollowIsToldOnce_andSharingSendsTheLink() {
        val model = viewModel()
        val state = model.stateFlow
        // Fails because detailFailures started at 1, and the error stays until an action asks
        // again.
        state.await("the failed skill") { it.data is LazyData.Error }

        // The skill loads but a module's books fail: the whole screen shows the error.
        booksFailures = 1
        // The details now load, but booksFailures = 1 makes one books call throw.
        model.dispatch(SkillAction.GetSkill)
        // The levels still load, so the books failure alone turns the whole skill into an error.
        state.await("the failed books") { it.data is LazyData.Error && it.levelsSkill is LazyData.Data }

        // booksFailures is now 0, then negative, so every module's books load.
        model.dispatch(SkillAction.GetSkill)
        state.await("every module's books") { it.data.dataOrNull()?.skill?.skillModule?.all { m -> m.totBooks is LazyData.Data } == true }
        val skill = state.value.data.dataOrNull()!!.skill
        assertEquals("7", skill.id)
        // One book per module, in module order.
        assertEquals(listOf("book-a", "book-b"), skill.skillModule.map { it.moduleSkillBooks.dataOrNull()!!.single().id })

        model.dispatch(SkillAction.AddSkillToFavourite("7"))
        // The event flow replays its latest event, so a non-empty cache shows the failure arrived
        // without the test collecting.
        state.await("the follow's failure") { model.eventFlow.replayCache.isNotEmpty() }
        val failure = model.eventFlow.replayCache.single()
        assertTrue(failure.value is SkillEvent.LibraryError)
        // The failed follow leaves follow at false.
        assertEquals(false, state.value.data.dataOrNull()!!.skill.follow)

        model.dispatch(SkillAction.Share)
        // Identity against the failure event is how the test tells the share event has replaced
        // it.
        state.await("the share") { model.eventFlow.replayCache.single() !== failure }
        val share = model.eventFlow.replayCache.single().value as SkillEvent.Share
        // The link ends with the slug focus, not with the id 7.
        assertEquals("https://jalbedex.example/skills/focus", share.deepLink)
    }
}
