/*
 * Builds TheUpdateViewModel over a real GetTheUpdatesUseCase whose repository fake serves numbered
 * pages and records each page asked into pages. The detail answer is chosen per test. Tests
 * dispatch scroll and open actions, wait on stateFlow, and read the newest replayed event through
 * lastEvent to see where an opened news went.
 */
package it.jalbedex.app.theupdate.data

import android.app.Application
import it.jalbedex.app.discover.await
import it.jalbedex.app.discover.users
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.fake
import it.jalbedex.app.domain.usecase.italian
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdatesUseCase
import it.jalbedex.app.domain.usecase.tokens
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Update tab: its pages of news and opening one, through the view model and the real use
 * case over a repository that answers from fixed pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TheUpdateViewModelTest {

    /**
     * Page numbers asked of fetchUpdates, in call order; the paging test expects exactly [0, 1].
     */
    private val pages = mutableListOf<Int>()

    /**
     * detail maps a news id to its detail or throws. The mapper fake keeps any JalbeDexException
     * as it is and turns anything else into Unknown, so a JalbeDexException thrown by detail
     * reaches the state unchanged.
     */
    private fun viewModel(detail: (String) -> TheUpdateDetail = { TheUpdateDetail.mock() }) = TheUpdateViewModel(
        GetTheUpdatesUseCase(fake("fetchUpdates" to { args ->
            val page = args[5] as Int
            pages += page
            // Two pages of six news, the second the last.
            PagedList(List(6) { TheUpdate.mock().copy(id = "u$page-$it") }, page, page == 1)
        }), tokens, italian),
        object : GetTheUpdateDetailUseCase {
            override suspend fun invoke(theUpdateId: String) = detail(theUpdateId)
        },
        fake("invoke" to { }),
        LogScreenUseCase(fake("logScreen" to { })),
        fake(),
        fake("map" to { args -> args[0] as? JalbeDexException ?: JalbeDexException.Unknown() }),
        users { User.mock() },
        Mutex(),
    )

    /**
     * Reads the replay cache, so it sees only the most recent event, and gives null while nothing
     * has been replayed.
     */
    private fun TheUpdateViewModel.lastEvent() = eventsFlow.replayCache.lastOrNull()?.value

    @Test
    fun theNewsArePagedUntilTheLastPage() {
        val model = viewModel()
        val first = model.stateFlow.await("first page") { it.firstPage is LazyData.Data && it.user is LazyData.Data }
        assertEquals(6, first.updates.dataOrNull()?.size)

        // Index 5 is the last of the first six news, which asks for page 1. Its six news make 12
        // in all.
        model.dispatch(TheUpdateAction.SetScrollPosition(5))
        val all = model.stateFlow.await("second page") { it.updates.dataOrNull()?.page == 1 }
        assertEquals(12, all.updates.dataOrNull()?.size)

        // Index 11 ends the second page, but page 1 came back marked last, so pages must not gain
        // a third entry.
        model.dispatch(TheUpdateAction.SetScrollPosition(11))
        model.stateFlow.await("idle") { true }
        assertEquals(listOf(0, 1), pages)
    }

    @Test
    fun openingANews_listensToItWithSoundAndReadsItWithout() {
        // Only u0-0, the first news of page 0, has a sound url, so the first two news of the first
        // page cover both cases.
        val model = viewModel { id -> TheUpdateDetail.mock().copy(soundUrl = if (id == "u0-0") "sound" else null) }
        val first = model.stateFlow.await("first page") { it.firstPage is LazyData.Data }
        val (withSound, withoutSound) = first.updates.dataOrNull()!!.data

        model.dispatch(TheUpdateAction.OpenUpdateDetail(withSound))
        model.stateFlow.await("listen") { model.lastEvent() == TheUpdateEvent.Listen("u0-0") }
        model.dispatch(TheUpdateAction.OpenUpdateDetail(withoutSound))
        val done = model.stateFlow.await("read") { model.lastEvent() == TheUpdateEvent.Read("u0-1") }

        assertEquals(LazyData.Data(Unit), done.detail)
    }

    @Test
    fun aNewsForSubscribersOnly_sendsToTheSubscriptionsInsteadOfShowingAnError() {
        // Every detail request throws the subscribers-only error. The expected outcome is the
        // ContentError event, with the error kept in detail.
        val model = viewModel { throw JalbeDexException.PremiumContentError() }
        val first = model.stateFlow.await("first page") { it.firstPage is LazyData.Data }

        model.dispatch(TheUpdateAction.OpenUpdateDetail(first.updates.dataOrNull()!!.data.first()))
        val state = model.stateFlow.await("content error") { model.lastEvent() == TheUpdateEvent.ContentError }

        assertTrue((state.detail as LazyData.Error).error is JalbeDexException.PremiumContentError)
    }
}
