package it.jalbedex.app.content

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.content.Backend.context
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.paths.PathModule
import it.jalbedex.app.data.repository.paths.PathRepositoryImpl
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.path.GetEpisodesFeaturedUseCase
import it.jalbedex.app.domain.usecase.path.GetPathDetailUseCase
import it.jalbedex.app.domain.usecase.path.GetPathsFeaturedUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.paths.data.PathAction
import it.jalbedex.app.paths.data.PathViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A learning path from the backend stand-in: its modules, the opened module's books and episodes. */
@RunWith(JalbeDexTestRunner::class)
@Config(application = Application::class)
class PathViewModelTest {

    @get:Rule val viewModels = ViewModels()

    @Test
    fun path_opensOneModuleAtATime_withItsFeaturedBooksAndEpisodes() {
        val token = Backend.signUp()
        val tokens = Backend.tokens(token)
        val english = Backend.english(token)
        val plain = object : ApiErrorInterceptor {
            override suspend fun <T> execute(extra: RequestExtra, block: suspend () -> T) = block()
        }
        val repository = PathRepositoryImpl(PathModule.provideApi(context, Backend.moshi), Backend.interceptor, plain, context)
        val navigation = RecordingNavigation()
        val viewModel = viewModels.keep(PathViewModel(
            fake<GetUserUseCase>("invoke" to { User.mock() }),
            GetAbstractsUpdatesUseCase(fake("getAbstractUpdates" to { emptyFlow<Any>() }), english),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Any>() }), english),
            GetCurrentMediaUpdatesUseCase(fake("flow" to { emptyFlow<Any>() }), english, fake()),
            GetPathDetailUseCase(repository, tokens, english),
            Backend.errorMapper, SavedStateHandle(mapOf("id" to "1")), Mutex(), navigation, Backend.noScreens,
            GetPathsFeaturedUseCase(repository, tokens, english),
            GetEpisodesFeaturedUseCase(repository, tokens, english),
        ))
        fun path() = viewModel.stateFlow.value.data.dataOrNull()?.path

        Backend.waitUntil("the path") { path() != null }
        assertEquals("New manager", path()!!.title)
        assertEquals(listOf(11, 12), path()!!.pathModule.map { it.moduleId })

        viewModel.dispatch(PathAction.GetBooksModule(idModule = 12, openModule = true))
        Backend.waitUntil("the module's books") { path()!!.pathModule[1].totBooks.dataOrNull() != null }
        val (organise, lead) = path()!!.pathModule
        assertEquals(listOf(false, true), listOf(organise.isModuleVisible, lead.isModuleVisible))
        assertEquals(listOf("bk-02"), lead.modulePathBooks.dataOrNull()!!.map { it.id })
        assertEquals(listOf("ar-07"), lead.modulePathEpisodes.dataOrNull()!!.map { it.id })
        assertEquals(5, lead.totBooks.dataOrNull())

        viewModel.dispatch(PathAction.UpdateVisibilityModules("11"))
        Backend.waitUntil("the other module open") { path()!!.pathModule[0].isModuleVisible }
        assertEquals(false, path()!!.pathModule[1].isModuleVisible)
        viewModel.dispatch(PathAction.ReadMoreBooks(lead))
        Backend.waitUntil("the module screen") { navigation.routes == listOf("pathmodule/1/12") }
    }
}
