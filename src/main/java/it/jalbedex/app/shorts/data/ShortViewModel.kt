/*
 * Drives the shorts screen: on creation it loads either the day's shorts, which are read once and
 * then cleared, or the shorts of the single book whose id is in the saved state. It also decides
 * from SharedPreferences whether to show onboarding, adds abstract details and publishes a new
 * ShortData. UI actions arrive through dispatch, which starts one coroutine per action. Most
 * actions log an analytics event, picking the daily or book variant by the type of the current or
 * previous short item, and then change state through emit. Share and error results go out as
 * one-shot events.
 */
package it.jalbedex.app.shorts.data

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.common.share.ShareUtils
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.repository.shorts.utils.MapperShort
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.search.GetAbstractsUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.shorts.DeleteBookShortsFromCacheUseCase
import it.jalbedex.app.domain.usecase.shorts.DeleteFavouriteShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.GetBookShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SaveFavouriteShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SearchDailyShortsUseCase
import it.jalbedex.app.domain.usecase.shorts.SendProgressShortsUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.DailyShorts
import it.jalbedex.app.entity.shorts.ShortItem
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@HiltViewModel
class ShortViewModel @Inject constructor(
    private val searchDailyShortsUseCase: SearchDailyShortsUseCase,
    private val sendProgressShortsUseCase: SendProgressShortsUseCase,
    internal val saveFavouriteShortsUseCase: SaveFavouriteShortsUseCase,
    internal val deleteFavouriteShortsUseCase: DeleteFavouriteShortsUseCase,
    private val getAbstractsUseCase: GetAbstractsUseCase,
    private val deleteBookShortsFromCacheUseCase: DeleteBookShortsFromCacheUseCase,
    private val mutex: Mutex,
    private val prefs: SharedPreferences,
    private val getBookShortsUseCase: GetBookShortsUseCase,
    private val navigationManager: NavigationManager,
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val errorMapper: ErrorMapper,
    @ApplicationContext private val context: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the screen state; every write goes through emit, so updates from concurrent actions
     * are applied one after another.
     */
    private val mutableStateFlow = MutableStateFlow(ShortData())
    val stateFlow: StateFlow<ShortData> = mutableStateFlow.asStateFlow()

    /**
     * replay = 1 keeps the latest event, such as a Share or LibraryError, for a collector that
     * subscribes after it was emitted.
     */
    private val events = MutableSharedFlow<UIEvent<ShortEvent>>(replay = 1)
    val eventsFlow: SharedFlow<UIEvent<ShortEvent>> = events

    /**
     * Reads the current value without taking the mutex, so it can be stale by the time a later
     * suspending call returns.
     */
    internal inline val state: ShortData
        get() = mutableStateFlow.value

    init {
        viewModelScope.launchSafe {
            // Because getDailyShorts clears the daily shorts after reading them, only the first
            // load after they are stored takes the daily path. Later loads fall through to the
            // book path.
            val dailyShorts = getDailyShorts()
            val viewedCounter = prefs.getInt(ON_BOARDING_VIEWED_COUNTER, 0)
            // A null date means onboarding was never shown, and that case wins regardless of the
            // counter. For example, with the counter at 2 and the last showing 3 days ago,
            // DAYS.between is 3 > 1 and 2 <= 3, so it is shown. Exactly 1 day ago gives 1, which
            // is not > 1.
            val viewedDate = prefs.getString(ON_BOARDING_VIEWED_DAYS_COUNTER, null)
            // Onboarding is shown on first access, then again after more than a day, a limited number of times
            val showOnBoarding = viewedDate == null || (
                    prefs.getInt(ON_BOARDING_VIEWED_COUNTER, 0) <= 3 &&
                            ChronoUnit.DAYS.between(
                                searchDailyShortsUseCase.deserializeDataShortViewed(viewedDate),
                                LocalDateTime.now()
                            ) > 1
                    )
            // Showing onboarding bumps the counter and restarts the day window from now, so the
            // next showing needs another gap of more than a day.
            if (showOnBoarding) {
                val serializedDate =
                    searchDailyShortsUseCase.serializeDataShortViewed(LocalDateTime.now())
                // Both values go into the same editor; the second apply commits the string along
                // with the already applied int.
                val editor = prefs.edit()
                editor.putInt(ON_BOARDING_VIEWED_COUNTER, viewedCounter.inc()).apply()
                editor.putString(ON_BOARDING_VIEWED_DAYS_COUNTER, serializedDate).apply()
            }
            // With no daily shorts stored, the screen shows the shorts of the book given by the
            // "id" argument.
            if (dailyShorts == null) {
                if (showOnBoarding) {
                    logAnalyticsEventUseCase(
                        AnalyticsEvent.BookShortsExplanationViewed,
                        EAnalyticsProvider.ALL
                    )
                }
                // LocalFirst policy; the cached entry is deleted further down once these shorts
                // have been mapped.
                val short = getBookShortsUseCase(
                    bookId = idAbstract(),
                    policy = Policy.LocalFirst,
                ).nullToError()
                // Asks for a single-item page filtered to this one id, so data holds at most this
                // book's abstract.
                val book = getAbstractsUseCase(
                    filters = null,
                    order = Order.Discover,
                    page = 0,
                    pageItemsCount = 1,
                    ids = listOf(idAbstract()),
                ).nullToError().data
                // Falls back to 1 when the short or its concepts are null, so the book path never
                // reports zero pages.
                val numConcept = short.short?.concepts?.size ?: 1
                // Sets isFav on each concept whose id appears in short.fav; if concepts is null,
                // the copy keeps concepts null.
                short.short?.concepts?.map { concept ->
                    concept.copy(
                        isFav = (short.fav.contains(concept.id))
                    )
                }.let { conceptUpdate ->
                    short.copy(
                        short = short.short?.copy(
                            concepts = conceptUpdate
                        )
                    )
                }.also { bookShort ->
                    deleteBookShortsFromCacheUseCase(idAbstract())
                    // Runs after the cache delete, so the state carries the already merged
                    // favourite flags.
                    emit {
                        bookShortLoaded(
                            state = this,
                            showOnBoarding = showOnBoarding,
                            updatedBookShorts = bookShort,
                            abstracts = book,
                            pageCount = numConcept
                        )
                    }
                }
            } else {
                if (showOnBoarding) {
                    logAnalyticsEventUseCase(
                        AnalyticsEvent.DailyShortsExplanationViewed,
                        EAnalyticsProvider.ALL
                    )
                }
                // pageItemsCount matches the number of ids, so every listed book fits on page 0.
                val abstractDetails = getAbstractsUseCase(
                    filters = null,
                    order = Order.Discover,
                    page = 0,
                    pageItemsCount = dailyShorts.books.size,
                    ids = dailyShorts.books
                ).nullToError().data
                val dailyShortItem = ShortItem.DailyShortItem(
                    MapperShort.createShortItem(
                        dailyShorts,
                        abstractDetails
                    )
                )
                // Pages equal the concept/abstract-detail pairs produced by MapperShort, one page
                // per pair.
                val numConcept = dailyShortItem.conceptWithAbstractDetail.size
                emit {
                    dailyShortLoaded(
                        state = this,
                        showOnBoarding = showOnBoarding,
                        updatedDailyShort = dailyShortItem,
                        pageCount = numConcept
                    )
                }
            }
        }
    }

    private fun numConcept(): Int = savedStateHandle.get<Number>("num_concept")!!.toInt()

    /**
     * Throws a NullPointerException when the "id" argument is missing; the book path calls it
     * twice.
     */
    private fun idAbstract(): String = savedStateHandle.get<String>("id")!!

    /**
     * Returns the stored daily shorts, or null, and clears them in the same call, so they are
     * consumed exactly once.
     */
    private suspend fun getDailyShorts(): DailyShorts? {
        return searchDailyShortsUseCase.getDailyShorts().also {
            searchDailyShortsUseCase.clearDailyShorts()
        }
    }

    /**
     * The mutex wraps the whole read, update and emit, so two actions that finish at the same time
     * cannot both build on the same old value and lose one update. The update lambda may suspend
     * while the lock is held.
     */
    private suspend fun emit(update: suspend ShortData.() -> ShortData) {
        mutex.withLock {
            mutableStateFlow.emit(update(mutableStateFlow.value))
        }
    }

    /**
     * Each action runs in its own coroutine, so the order in which two quick actions finish is not
     * guaranteed. A favourite click with a null concept is ignored.
     */
    fun dispatch(action: ShortAction) {
        when (action) {
            ShortAction.Close -> viewModelScope.launchSafe { close() }
            is ShortAction.GoToBook -> viewModelScope.launchSafe { goToBook(action.abstractId, action.isDailyShort) }
            ShortAction.OpenEndShort -> viewModelScope.launchSafe { openEndShortPage() }
            ShortAction.ShowSecondStepOnBoarding -> viewModelScope.launchSafe { emit { dispatchOnboardingShown(this) } }
            ShortAction.HideOnBoarding -> viewModelScope.launchSafe { emit { dispatchOnboardingHidden(this) } }
            is ShortAction.OnSendProgressShort -> viewModelScope.launchSafe { onSendProgressShort(action.concept) }
            is ShortAction.OnGetBitmap -> viewModelScope.launchSafe { getBitmapAndShare(action.bitmap) }
            is ShortAction.DrawShortCardToShare -> viewModelScope.launchSafe { drawShortCardToShare(action.cardShortComposable) }
            is ShortAction.OnFavouriteClicked -> action.concept?.let {
                viewModelScope.launchAction(onSendFavouriteShort(it, action.index))
            }
        }
    }

    /**
     * A missing concept sends an empty book id and concept id 0.
     */
    private suspend fun onSendProgressShort(concept: Concept?) {
        if (state.shortItem?.currentOrPrevious() is ShortItem.DailyShortItem) {
            logAnalyticsEventUseCase(AnalyticsEvent.DailyShortViewed, EAnalyticsProvider.ALL)
        } else {
            logAnalyticsEventUseCase(AnalyticsEvent.BookShortViewed, EAnalyticsProvider.ALL)
        }
        sendProgressShortsUseCase(concept?.bookId ?: "", concept?.id ?: 0)
    }

    /**
     * isFav is the new, toggled value. The remote save or delete runs before the local state
     * changes, and the second lambda turns any error into a LibraryError event through
     * errorMapper.
     */
    private fun onSendFavouriteShort(concept: Concept, index: Int): Action =
        action({
            val isFav = !concept.isFav
            if (isFav) {
                saveFavouriteShortsUseCase(concept.bookId ?: "", concept.id ?: 0)
            } else {
                deleteFavouriteShortsUseCase(concept.bookId ?: "", concept.id ?: 0)
            }
            if (state.shortItem?.currentOrPrevious() is ShortItem.DailyShortItem) {
                emitDailyShort(concept, index, isFav)
            } else {
                emitBookShort(concept, index, isFav)
            }
        }, { error ->
            events.emit(ShortEvent.LibraryError(errorMapper.map(error)).toUIEvent())
        })

    /**
     * Replaces the concept at index with a copy carrying the new flag. Inside emit, the call
     * resolves to the three-argument emitBookShort that takes the state as its receiver argument.
     */
    internal suspend fun ShortViewModel.emitBookShort(concept: Concept, index: Int, isFav: Boolean) {
        val updatedConcept = concept.copy(isFav = isFav)
        emit { emitBookShort(this, index, updatedConcept) }
    }

    internal suspend fun ShortViewModel.emitDailyShort(concept: Concept, index: Int, isFav: Boolean) {
        val updatedConcept = concept.copy(isFav = isFav)
        // The cast relies on the caller having just checked that the item is a daily short. The
        // index must be within conceptWithAbstractDetail, otherwise the lookup throws.
        val dailyShortItem = state.shortItem?.currentOrPrevious() as ShortItem.DailyShortItem
        // Keeps the existing abstract detail paired with the concept and swaps only the concept.
        val conceptWithDetail = Pair(updatedConcept, dailyShortItem.conceptWithAbstractDetail[index].second)
        emit { emitDailyShort(this, index, conceptWithDetail) }
    }

    /**
     * A null bitmap gives a null uri; the state update and the Share event are still emitted,
     * carrying null.
     */
    private suspend fun getBitmapAndShare(bitmap: Bitmap?) {
        val uri = bitmap?.let {
            ShareUtils.saveBitmapAndGetUri(context, it)
        }
        emit { getBitmapAndShare(this, uri) }
        events.emit(ShortEvent.Share(uri).toUIEvent())
    }

    /**
     * Logs the share event and stores the composable in state so it can be drawn as the card to
     * share.
     */
    private suspend fun drawShortCardToShare(function: @Composable () -> Unit) {
        if (state.shortItem?.currentOrPrevious() is ShortItem.DailyShortItem) {
            logAnalyticsEventUseCase(AnalyticsEvent.DailyShortShared, EAnalyticsProvider.ALL)
        } else {
            logAnalyticsEventUseCase(AnalyticsEvent.BookShortShared, EAnalyticsProvider.ALL)
        }
        emit { drawShortCardToShare(this, function) }
    }

    /**
     * For a daily short it opens the abstract screen, with an empty id if none is given; otherwise
     * it just navigates back.
     */
    private suspend fun goToBook(abstractId: String?, isDailyShort: Boolean) {
        if (isDailyShort) {
            navigationManager.navigate(
                directions = AppDirections.Abstract.destination(abstractId ?: ""),
            )
        } else navigationManager.back()
    }

    /**
     * Logs the completion event, then switches the state to the end-of-shorts page.
     */
    private suspend fun openEndShortPage() {
        if (state.shortItem?.currentOrPrevious() is ShortItem.DailyShortItem) {
            logAnalyticsEventUseCase(AnalyticsEvent.DailyShortsCompleted, EAnalyticsProvider.ALL)
        } else {
            logAnalyticsEventUseCase(AnalyticsEvent.BookShortsCompleted, EAnalyticsProvider.ALL)
        }
        emit { openEndShortResource(this) }
    }

    /**
     * Logs the close event before navigating back.
     */
    private suspend fun close() {
        if (state.shortItem?.currentOrPrevious() is ShortItem.DailyShortItem) {
            logAnalyticsEventUseCase(AnalyticsEvent.DailyShortsClosed, EAnalyticsProvider.ALL)
        } else {
            logAnalyticsEventUseCase(AnalyticsEvent.BookShortsClosed, EAnalyticsProvider.ALL)
        }
        navigationManager.back()
    }

    /**
     * SharedPreferences keys for how many times onboarding was shown and when it was last shown,
     * the date stored in serialized form.
     */
    companion object {
        const val ON_BOARDING_VIEWED_COUNTER = "on_boarding_viewed_counter"
        const val ON_BOARDING_VIEWED_DAYS_COUNTER = "on_boarding_viewed_days_counter"
    }
}
