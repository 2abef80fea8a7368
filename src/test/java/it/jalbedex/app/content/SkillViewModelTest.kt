/*
 * Builds one SkillViewModel for skill id "1" over a real SkillRepositoryImpl and a
 * BooksFeaturedRepositoryImpl that share one skill API. Abstract updates, current media and deep
 * links are fakes with empty flows. The test waits until every module's book count has loaded,
 * then checks module ids, counts, featured books and levels. Next it opens module "1-2", and
 * finally follows and leaves the skill. Each dispatched action is confirmed by polling stateFlow.
 * The same user fake feeds GetSkillDetailUseCase and the view model.
 */
package it.jalbedex.app.content

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.content.Backend.context
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.skills.BooksFeaturedRepositoryImpl
import it.jalbedex.app.data.repository.skill.SkillModule
import it.jalbedex.app.data.repository.skill.SkillRepositoryImpl
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.skill.GetBooksFeaturedUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.link.GetSkillDeepLinkUseCase
import it.jalbedex.app.domain.usecase.skills.AddSkillToFavouriteUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.GetSkillDetailUseCase
import it.jalbedex.app.domain.usecase.skills.RemoveSkillToFavouriteUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.skill.data.SkillAction
import it.jalbedex.app.skill.data.SkillViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A skill from the backend stand-in: its modules with their featured books, its levels, following it. */
@RunWith(JalbeDexTestRunner::class)
@Config(application = Application::class)
class SkillViewModelTest {

    @get:Rule val viewModels = ViewModels()

    @Test
    fun skill_loadsEveryModulesBooks_opensOneModule_andIsFollowedThenLeft() {
        val token = Backend.signUp()
        val tokens = Backend.tokens(token)
        val english = Backend.english(token)
        // Implements ApiErrorInterceptor by just calling block. Whatever the block returns or
        // throws reaches the repository unchanged.
        val plain = object : ApiErrorInterceptor {
            override suspend fun <T> execute(extra: RequestExtra, block: suspend () -> T) = block()
        }
        val api = SkillModule.provideApi(context, Backend.moshi)
        // The repository gets both interceptors and its own "skills" preferences file, opened with
        // mode 0 (MODE_PRIVATE).
        val skills = SkillRepositoryImpl(api, Backend.interceptor, plain, context.getSharedPreferences("skills", 0), context)
        // The mock user's id is set to the signed-up token's id, so user and token name the same
        // account.
        val user = fake<GetUserUseCase>("invoke" to { User.mock().copy(id = token.id) })
        val viewModel = viewModels.keep(SkillViewModel(
            GetSkillDetailUseCase(skills, tokens, user, english), AddSkillToFavouriteUseCase(skills, tokens, english),
            RemoveSkillToFavouriteUseCase(skills, tokens, english), GetSkillDeepLinkUseCase(fake(), english), user,
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Any>() }), english),
            GetLevelsSkillUseCase(skills, english),
            GetCurrentMediaUpdatesUseCase(fake("flow" to { emptyFlow<Any>() }), english, fake()),
            Backend.noAnalytics, Backend.errorMapper, SavedStateHandle(mapOf("id" to "1")), Mutex(), RecordingNavigation(),
            Backend.noScreens, GetBooksFeaturedUseCase(BooksFeaturedRepositoryImpl(api, Backend.interceptor, Backend.database()), tokens, english),
        ))
        val state = viewModel.stateFlow
        // Reads stateFlow.value on each call, so every wait sees the latest state. It returns null
        // until the skill data has loaded.
        fun skill() = state.value.data.dataOrNull()?.skill

        // Waiting for the skill alone is not enough: each module's totBooks is its own lazy value
        // and may still be loading. The expected result is two modules of 3 books each.
        Backend.waitUntil("the skill's books") { skill()?.skillModule?.all { it.totBooks.dataOrNull() != null } == true }
        assertEquals(listOf("1-1", "1-2"), skill()!!.skillModule.map { it.moduleId })
        assertEquals(listOf(3, 3), skill()!!.skillModule.map { it.totBooks.dataOrNull() })
        // moduleSkillBooks is read with !!, so a module whose books are not yet data fails here
        // instead of being waited on.
        assertTrue(skill()!!.skillModule.all { it.moduleSkillBooks.dataOrNull()!!.isNotEmpty() })
        assertTrue(state.value.levelsSkill.dataOrNull()!!.isNotEmpty())
        assertEquals(false, skill()!!.follow)

        // Opening "1-2" must make the module at index 1 visible and leave index 0 closed.
        viewModel.dispatch(SkillAction.UpdateVisibilityModules("1-2"))
        Backend.waitUntil("the open module") { skill()!!.skillModule[1].isModuleVisible }
        assertEquals(false, skill()!!.skillModule[0].isModuleVisible)

        // Follow and unfollow use two separate actions, each confirmed by polling the follow flag
        // before the next is sent.
        viewModel.dispatch(SkillAction.AddSkillToFavourite("1"))
        Backend.waitUntil("the followed skill") { skill()!!.follow }
        viewModel.dispatch(SkillAction.RemoveSkillToFavourite("1"))
        Backend.waitUntil("the skill left") { !skill()!!.follow }
    }
}
