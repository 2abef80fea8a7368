/*
 * Runs the quote screen: on creation it loads a quote, and if loading fails or takes over two
 * seconds it shows one of three bundled string-resource quotes instead. The UI sends QuoteAction
 * values to dispatch, which starts each handler in its own viewModelScope coroutine. Handlers
 * change the single QuoteState only through emit, which does each read-modify-write under the
 * injected mutex. One-off results such as share requests and feedback errors go out as UIEvent
 * values on a separate shared flow.
 */
package it.jalbedex.app.quote.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import it.jalbedex.app.common.share.ShareUtils
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.quote.GetQuoteUseCase
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.quote.QuoteDefault
import it.jalbedex.app.entity.quote.SharingType
import it.jalbedex.app.quote.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

@HiltViewModel
class QuoteViewModel @Inject constructor(
    private val getQuoteUseCase: GetQuoteUseCase,
    private val setQuoteFeedbackUseCase: SetQuoteFeedbackUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    @ApplicationContext private val context: Context,
) : ViewModel() {


    /**
     * Holds the only copy of the screen state; handlers must change it through emit rather than
     * writing value directly, or concurrent updates can overwrite each other.
     */
    private val mutableStateFlow = MutableStateFlow(QuoteState())

    val stateFlow: StateFlow<QuoteState> = mutableStateFlow.asStateFlow()


    /**
     * The replay of 1 keeps the latest event, so a collector that subscribes after an emission,
     * for example after a configuration change, still receives it.
     */
    private val event = MutableSharedFlow<UIEvent<QuoteEvent>>(1)

    val eventFlow: SharedFlow<UIEvent<QuoteEvent>> = event


    /**
     * This block must stay below the flow declarations, because Kotlin runs initializers in order
     * and the launched load may touch them immediately.
     */
    init {
        dispatch(QuoteAction.GetQuote)
    }

    /**
     * Reads the current value without the lock, so a concurrent emit can change the state right
     * after this read.
     */
    val state: QuoteState
        get() = mutableStateFlow.value

    /**
     * Both the read and the write happen inside the lock. Two concurrent updates are applied one
     * after the other instead of both starting from the same old value. Because update is a
     * suspend function, the lock stays held while it suspends.
     */
    private suspend fun emit(update: suspend (QuoteState) -> QuoteState) {
        mutex.withLock {
            mutableStateFlow.emit(update(mutableStateFlow.value))
        }
    }


    private suspend fun getQuote() {
        try {
            // The 2000 ms limit covers the use case call and the following state emit together.
            withTimeout(2000L) {
                val quote: Quote? = getQuoteUseCase()
                emit {
                    it.copy(
                        quote = quote,
                        default = null
                    )
                }
            }
        } catch (e: Throwable) {
            // Fall back to a bundled quote when loading fails or times out
            emit {
                it.copy(
                    quote = null,
                    default = getRandomQuoteDefault()
                )
            }
            throw e
        }
    }

    /**
     * Builds a fresh three-item list on each call and picks one entry at random.
     */
    private fun getRandomQuoteDefault(): QuoteDefault = listOf(
        QuoteDefault(
            text = R.string.QUOTE_default_text_1,
            author = R.string.QUOTE_default_author_1,
        ),
        QuoteDefault(
            text = R.string.QUOTE_default_text_2,
            author = R.string.QUOTE_default_author_2,
        ),
        QuoteDefault(
            text = R.string.QUOTE_default_text_3,
            author = R.string.QUOTE_default_author_3,
        ),
    ).random()

    private suspend fun shareQuote(uri: Uri?, sharingType: SharingType) {
        // The sharing flag is set before any checks. An early return below leaves it true until
        // ToggleSharing or another update changes it.
        emit { it.copy(sharing = true) }
        val quoteRetrieved = state.quote
        // The loaded quote takes precedence. Only when it is null is the fallback's resource id
        // resolved to text, and the result is null when neither exists.
        val quoteText: String? =
            quoteRetrieved?.text ?: state.default?.let { context.getString(it.text) }
        val quoteAuthor: String? =
            quoteRetrieved?.author ?: state.default?.let { context.getString(it.author) }

        // Without a uri or an author no message is built and no event is sent.
        if (uri == null || quoteAuthor == null) return
        val quote = context.getString(R.string.COMMON_quote_share, quoteText, quoteAuthor)
        // Analytics runs in its own coroutine, so a slow or failing log call does not hold up the
        // share event below.
        viewModelScope.launchSafe { sendQuoteShared() }
        // Each sharing type maps to its own event carrying the same formatted message and uri.
        when(sharingType) {
            SharingType.OTHER -> event.emit(
                QuoteEvent.ShareOther(message = quote, uri = uri).toUIEvent()
            )
            SharingType.FACEBOOK -> event.emit(
                QuoteEvent.ShareFacebook(message = quote, uri = uri).toUIEvent()
            )
            SharingType.TWITTER -> event.emit(
                QuoteEvent.ShareTwitter(message = quote, uri = uri).toUIEvent()
            )
            SharingType.INSTAGRAM -> event.emit(
                QuoteEvent.ShareInstagram(message = quote, uri = uri).toUIEvent()
            )
        }
    }

    private suspend fun toggleSharing() {
        emit { it.copy(sharing = !it.sharing) }
    }

    private suspend fun getBitmap(bitmap: Bitmap?) {
        var uri: Uri? = null
        // A null bitmap leaves uri null, which clears any uri already stored in state.
        bitmap?.let { uri = ShareUtils.saveBitmapAndGetUri(context, it) }
        emit { it.copy(uri = uri) }
    }

    private suspend fun removeSnackBar() {
        emit { it.copy(feedbackUpdated = false) }
    }

    /**
     * Does nothing when no quote was loaded, so a bundled fallback quote never gets feedback. The
     * like is logged, then saved, and only after the save returns is the state updated with the
     * flag that shows the snackbar. Any error is mapped by errorMapper and sent as a FeedbackError
     * event instead.
     */
    private fun setQuoteFeedback(): Action = action({
        state.quote?.let { quote ->
            logAnalyticsEventUseCase(
                AnalyticsEvent.QuoteLiked,
                arrayOf(EAnalyticsProvider.ALL)
            )
            setQuoteFeedbackUseCase(quote, Feedback.Like)
            emit {
                val feedbackQuote = quote.copy(feedback = Feedback.Like)
                it.copy(quote = feedbackQuote, feedbackUpdated = true)
            }
        }
    }, { error ->
        val exception = errorMapper.map(error)
        event.emit(QuoteEvent.FeedbackError(exception).toUIEvent())
    })

    /**
     * Mirrors setQuoteFeedback but saves Feedback.Empty and logs no analytics event. Errors take
     * the same FeedbackError path.
     */
    private fun removeFeedback(): Action = action({
        state.quote?.let { quote ->
            setQuoteFeedbackUseCase(quote, Feedback.Empty)
            emit {
                val feedbackQuote = quote.copy(feedback = Feedback.Empty)
                it.copy(quote = feedbackQuote, feedbackUpdated = true)
            }
        }
    }, { error ->
        val exception = errorMapper.map(error)
        event.emit(QuoteEvent.FeedbackError(exception).toUIEvent())
    })

    private suspend fun screenViewed() {
        logScreenUseCase(Screen.Quote)
        logAnalyticsEventUseCase(
            AnalyticsEvent.QuoteViewed,
            arrayOf(EAnalyticsProvider.ALL)
        )
    }

    private suspend fun sendQuoteShared() {
        logAnalyticsEventUseCase(
            AnalyticsEvent.QuoteShared,
            arrayOf(EAnalyticsProvider.ALL)
        )
    }

    private suspend fun sendQuoteButtonClicked() {
        logAnalyticsEventUseCase(
            AnalyticsEvent.QuoteButtonClicked,
            arrayOf(EAnalyticsProvider.ALL)
        )
    }

    /**
     * Every action starts its own coroutine, so two dispatched actions may finish in any order.
     * Only their state updates are serialized, by the mutex in emit.
     */
    fun dispatch(action: QuoteAction) {
        when (action) {
            QuoteAction.GetQuote -> viewModelScope.launchSafe { getQuote() }
            is QuoteAction.ShareQuoteNative ->
                viewModelScope.launchSafe { shareQuote(uri = action.uri, sharingType = SharingType.OTHER) }
            QuoteAction.SetFeedback -> viewModelScope.launchAction(setQuoteFeedback())
            QuoteAction.ButtonClicked -> viewModelScope.launchSafe { sendQuoteButtonClicked() }
            QuoteAction.ScreenViewed -> viewModelScope.launchSafe { screenViewed() }
            QuoteAction.ToggleSharing -> viewModelScope.launchSafe { toggleSharing() }
            is QuoteAction.GetBitmap -> viewModelScope.launchSafe { getBitmap(action.bitmap) }
            QuoteAction.RemoveSnackBar -> viewModelScope.launchSafe { removeSnackBar() }
            QuoteAction.RemoveFeedBack -> viewModelScope.launchAction(removeFeedback())
            is QuoteAction.ShareQuoteWithFacebook ->
                viewModelScope.launchSafe { shareQuote(uri = action.uri, sharingType = SharingType.FACEBOOK) }
            is QuoteAction.ShareQuoteWithInstagram ->
                viewModelScope.launchSafe { shareQuote(uri = action.uri, sharingType = SharingType.INSTAGRAM) }
            is QuoteAction.ShareQuoteWithTwitter ->
                viewModelScope.launchSafe { shareQuote(uri = action.uri, sharingType = SharingType.TWITTER) }
        }
    }
}
