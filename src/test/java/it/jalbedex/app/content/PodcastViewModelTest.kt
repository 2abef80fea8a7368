/*
 * Runs a PodcastViewModel for podcast "pd-01" against the backend reached through Backend, over a
 * real PodcastRepositoryImpl. A reader signs up and the podcast loads with its episodes. The
 * reader follows it, a second view model with the same token must see the follow, and the reader
 * then leaves it. A third view model must load it as not followed. Each podcast() call builds its
 * own repository and view model, so two instances agreeing shows the state was kept outside the
 * first one.
 */
package it.jalbedex.app.content

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.content.Backend.context
import it.jalbedex.app.content.Backend.moshi
import it.jalbedex.app.data.repository.podcast.PodcastModule
import it.jalbedex.app.data.repository.podcast.PodcastRepositoryImpl
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.podcast.FollowPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailUseCase
import it.jalbedex.app.domain.usecase.podcast.PodcastEventManager
import it.jalbedex.app.domain.usecase.podcast.PodcastLibraryEventManager
import it.jalbedex.app.domain.usecase.podcast.PodcastSectionEventManager
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.podcast.data.PodcastAction
import it.jalbedex.app.podcast.data.PodcastViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A podcast from the backend stand-in, with its episodes, followed and left on the server. */
@RunWith(JalbeDexTestRunner::class)
@Config(application = Application::class)
class PodcastViewModelTest {

    @get:Rule val viewModels = ViewModels()

    /**
     * One PodcastEventManager goes to every view model that podcast() builds in a test. Each view
     * model gets its own section and library managers.
     */
    private val followEvents = PodcastEventManager()

    /**
     * Builds a view model for the id "pd-01" taken from SavedStateHandle. Article updates come
     * from an empty flow, so only the detail load and follow paths change its state.
     */
    private fun podcast(token: UserToken): PodcastViewModel {
        val tokens = Backend.tokens(token)
        val english = Backend.english(token)
        val repository = PodcastRepositoryImpl(PodcastModule.provideApi(context, moshi), Backend.interceptor, Backend.database())
        return viewModels.keep(PodcastViewModel(
            GetPodcastDetailUseCase(repository, tokens, english),
            GetArticlesUpdatesUseCase(fake("flow" to { emptyFlow<Any>() }), english),
            Backend.noAnalytics, FollowPodcastDetailUseCase(repository, tokens, english, Backend.noAnalytics),
            Backend.noScreens, SavedStateHandle(mapOf("id" to "pd-01")), RecordingNavigation(), Mutex(),
            Backend.errorMapper, followEvents, PodcastSectionEventManager(), PodcastLibraryEventManager(),
            fake<GetUserUseCase>("invoke" to { User.mock() }),
        ))
    }

    /**
     * Stays null until the podcast holds data, so the waits below use "!= null" to mean "loaded".
     */
    private fun PodcastViewModel.isFollow(): Boolean? = stateFlow.value.podcast.dataOrNull()?.isFollow

    @Test
    fun podcast_loadsWithItsEpisodes_isFollowedThenLeft_andTheServerKeepsIt() {
        val token = Backend.signUp()
        val first = podcast(token)
        Backend.waitUntil("the podcast") { first.isFollow() != null }
        val detail = first.stateFlow.value.podcast.dataOrNull()!!
        assertEquals("pd-01", detail.id)
        assertTrue(detail.articles.isNotEmpty())
        assertEquals(false, detail.isFollow)

        first.dispatch(PodcastAction.FollowPodcast(detail))
        Backend.waitUntil("the follow") { first.isFollow() == true }
        // The re-check after Backend.settle() shows that later work of the first view model does
        // not reset the flag.
        Backend.settle()
        assertEquals(true, first.isFollow())

        val second = podcast(token)
        Backend.waitUntil("the followed podcast") { second.isFollow() != null }
        assertEquals(true, second.isFollow())

        // The same FollowPodcast action is sent, now with a detail whose isFollow is true. The
        // test expects it to end with false, so it must be given the current state's detail.
        second.dispatch(PodcastAction.FollowPodcast(second.stateFlow.value.podcast.dataOrNull()!!))
        Backend.waitUntil("the unfollow") { second.isFollow() == false }
        // A third fresh view model, waited on until it loads, must read the unfollow back as
        // false.
        assertEquals(false, podcast(token).also { vm -> Backend.waitUntil("the reload") { vm.isFollow() != null } }.isFollow())
    }
}
