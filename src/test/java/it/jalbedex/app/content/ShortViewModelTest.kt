/*
 * Tests shorts in two ways: ShortViewModel for book "bk-01" over real repositories, and
 * ShortsRepositoryImpl called directly for favourite paging. The view model test waits for the
 * book's shorts and checks one pager page per concept and a visible onboarding. It then marks
 * concept 1 as a favourite. A second view model with the same token and the same SharedPreferences
 * must see that favourite and no onboarding. Apart from the token and the backend, prefs is the
 * only thing the two instances share.
 */
package it.jalbedex.app.content

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.auth.RecordingNavigation
import it.jalbedex.app.content.Backend.context
import it.jalbedex.app.content.Backend.moshi
import it.jalbedex.app.data.repository.abstracts.network.AbstractNetworkModule
import it.jalbedex.app.data.repository.abstracts.search.AbstractSearchRepositoryImpl
import it.jalbedex.app.data.repository.shorts.DailyShortsDataSource
import it.jalbedex.app.data.repository.shorts.ShortsModule
import it.jalbedex.app.data.repository.shorts.ShortsRepositoryImpl
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.shorts.DeleteBookShortsFromCacheUseCase
import it.jalbedex.app.domain.usecase.shorts.DeleteFavouriteShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.GetBookShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SaveFavouriteShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SendProgressShortsUseCase
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.shorts.ShortItem
import it.jalbedex.app.shorts.data.ShortAction
import it.jalbedex.app.shorts.data.ShortViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A book's shorts from the backend stand-in: the onboarding once, a favourite kept by the server. */
@RunWith(JalbeDexTestRunner::class)
@Config(application = Application::class)
class ShortViewModelTest {

    @get:Rule val viewModels = ViewModels()

    /**
     * Mode 0 is Context.MODE_PRIVATE. This one instance goes to every ShortViewModel built in a
     * test, so later instances see what earlier ones wrote.
     */
    private val prefs = context.getSharedPreferences("shorts", 0)

    /**
     * A single abstracts API serves both ShortsRepositoryImpl and the AbstractSearchRepositoryImpl
     * behind GetAbstractsUseCase. The book id "bk-01" reaches the view model through
     * SavedStateHandle.
     */
    private fun shorts(token: UserToken): ShortViewModel {
        val tokens = Backend.tokens(token)
        val english = Backend.english(token)
        val abstracts = AbstractNetworkModule.provideApi(context, moshi)
        val repository = ShortsRepositoryImpl(
            ShortsModule.provideApi(context, moshi), Backend.interceptor, DailyShortsDataSource(), abstracts, Backend.database(),
        )
        return viewModels.keep(ShortViewModel(
            SearchDailyShortsUseCase(repository, tokens, english), SendProgressShortsUseCase(repository, tokens, english),
            SaveFavouriteShortsUseCase(repository, tokens, english), DeleteFavouriteShortsUseCase(repository, tokens, english),
            GetAbstractsUseCase(AbstractSearchRepositoryImpl(abstracts, Backend.interceptor, Backend.database()), tokens, english),
            DeleteBookShortsFromCacheUseCase(repository, english), Mutex(), prefs,
            GetBookShortsUseCase(repository, tokens, english), RecordingNavigation(), Backend.noAnalytics,
            Backend.errorMapper, context, SavedStateHandle(mapOf("id" to "bk-01")),
        ))
    }

    /**
     * Polls until shortItem holds data, then casts it. If the loaded item is a different ShortItem
     * kind, the cast throws ClassCastException and fails the test.
     */
    private fun ShortViewModel.loaded(): ShortItem.BookShortItem {
        Backend.waitUntil("the book's shorts") { stateFlow.value.shortItem?.dataOrNull() != null }
        return stateFlow.value.shortItem!!.dataOrNull() as ShortItem.BookShortItem
    }

    @Test
    fun bookShorts_showTheOnboardingOnce_andKeepAFavouriteOnTheServer() {
        val token = Backend.signUp()
        val first = shorts(token)
        // bookShorts is a pair: the shorts with their concepts, then the book they belong to.
        val (bookShorts, book) = first.loaded().bookShorts
        val concepts = bookShorts.short!!.concepts!!
        assertEquals("bk-01", book.id)
        // Expects one pager page per concept: a book with 5 concepts gives a pageCount of 5.
        assertEquals(concepts.size, first.stateFlow.value.pagerState.pageCount)
        assertEquals(true, first.stateFlow.value.onBoardingVisible.dataOrNull())
        assertEquals(false, concepts[1].isFav)

        // The action carries the concept and its index 1. The wait reads index 1 from fresh state,
        // because the captured concepts list keeps the old isFav.
        first.dispatch(ShortAction.OnFavouriteClicked(concepts[1], 1))
        Backend.waitUntil("the favourite") {
            (first.stateFlow.value.shortItem!!.dataOrNull() as ShortItem.BookShortItem).bookShorts.first.short!!.concepts!![1].isFav
        }

        val second = shorts(token)
        // Concept 0 was never touched and stays false, while concept 1 must come back true. This
        // needs the book to have at least two concepts.
        assertEquals(listOf(false, true), second.loaded().bookShorts.first.short!!.concepts!!.take(2).map { it.isFav })
        assertEquals(false, second.stateFlow.value.onBoardingVisible.dataOrNull())
    }

    @Test
    fun favouriteShorts_aLaterPageKeepsItsBooks() = runBlocking {
        val token = Backend.signUp()
        val repository = ShortsRepositoryImpl(
            ShortsModule.provideApi(context, moshi), Backend.interceptor, DailyShortsDataSource(),
            AbstractNetworkModule.provideApi(context, moshi), Backend.database(),
        )
        for (book in listOf("bk-01", "bk-02")) {
            // The !! on short, concepts and id fail the test with a NullPointerException if the
            // backend returns a book without concepts.
            val concept = repository.getBookShorts(token, ContentLanguage.EN, book).short!!.concepts!!.first()
            repository.saveFavouriteShorts(token, ContentLanguage.EN, book, concept.id!!)
        }

        val secondPage = repository.searchFavouritesShorts(token, ContentLanguage.EN, pageItemsCount = 1, page = 1)

        assertEquals(listOf("bk-02"), secondPage.data.map { it.second.id })
    }
}
