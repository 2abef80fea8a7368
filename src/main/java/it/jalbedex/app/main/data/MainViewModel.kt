/*
 * Backs the main screen of the app. It keeps a MainState in a StateFlow that changes only through
 * emit, and sends one-off events such as resume errors on a separate SharedFlow. The UI sends
 * MainAction values to dispatch, and each action starts its own coroutine. Those coroutines load
 * the user, choose which pop-up, offer or subscription screen to show, resolve deep links to
 * content before navigating through NavigationManager, and trim stored playlists for users who are
 * not freemium. A pending store purchase that belongs to the current account is activated first,
 * and deep-link handling is skipped in that case.
 */
package it.jalbedex.app.main.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.common.extension.isValidId
import it.jalbedex.app.common.extension.resume
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.domain.ext.fromJsonKotlinXtoMediaList
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewBySlugUseCase
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractDetailPreviewUseCase
import it.jalbedex.app.domain.usecase.abstracts.series.GetAbstractSeriesDetailBySlugUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.search.GetArticleUseCase
import it.jalbedex.app.domain.usecase.categories.GetCategoriesBySlugUseCase
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.podcast.GetPodcastDetailBySlugUseCase
import it.jalbedex.app.domain.usecase.popup.push.NeedPushPopUpUseCase
import it.jalbedex.app.domain.usecase.popup.quote.NeedQuotePopUpUseCase
import it.jalbedex.app.domain.usecase.popup.rate.NeedRatePopUpUseCase
import it.jalbedex.app.domain.usecase.popup.subscription.NeedSubscriptionExpiredPopUseCase
import it.jalbedex.app.domain.usecase.skills.GetSkillDetailBySlugUseCase
import it.jalbedex.app.domain.usecase.subscriptions.activation.ActivateSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.pending.pending.GetPendingSubscriptionUseCase
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailBySlugUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.deeplink.DeepLink
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.free
import it.jalbedex.app.entity.media.mediaArg
import it.jalbedex.app.entity.section.Section
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.theupdate.TheUpdateDetail
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.threeten.bp.format.DateTimeFormatter

/**
 * The state flow and event flow are declared above the init block on purpose. Kotlin runs property
 * initializers and init blocks in textual order, so moving init higher would let emit run before
 * mutableSharedFlow exists.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val getAbstractDetailPreviewUseCase: GetAbstractDetailPreviewUseCase,
    private val getAbstractDetailPreviewBySlugUseCase: GetAbstractDetailPreviewBySlugUseCase,
    private val getAbstractSeriesDetailBySlugUseCase: GetAbstractSeriesDetailBySlugUseCase,
    private val getCategoriesBySlugUseCase: GetCategoriesBySlugUseCase,
    private val getTheUpdateDetailBySlugUseCase: GetTheUpdateDetailBySlugUseCase,
    private val getTheUpdateDetailUseCase: GetTheUpdateDetailUseCase,
    private val getArticleUseCase: GetArticleUseCase,
    private val getPodcastDetailBySlugUseCase: GetPodcastDetailBySlugUseCase,
    private val getSkillDetailBySlugUseCase: GetSkillDetailBySlugUseCase,
    private val getPendingSubscriptionsUseCase: GetPendingSubscriptionUseCase,
    internal val activateSubscriptionUseCase: ActivateSubscriptionUseCase,
    private val needSubscriptionExpiredPopUseCase: NeedSubscriptionExpiredPopUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val needRatePopUpUseCase: NeedRatePopUpUseCase,
    private val needPushPopUpUseCase: NeedPushPopUpUseCase,
    private val needQuotePopUpUseCase: NeedQuotePopUpUseCase,
    internal val getAndroidSubscriptionsUseCase: GetAndroidSubscriptionsUseCase,
    internal val getFreemiumUseCase: GetFreemiumUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    private val prefs: SharedPreferences,
    internal val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    internal val navigationManager: NavigationManager,
    private val mutex: Mutex,
    private val logScreenUseCase: LogScreenUseCase,
    internal val logErrorUseCase: LogErrorUseCase
) : ViewModel() {

    // The single mutable source of MainState. Writes should go through emit so that concurrent
    // read-then-write updates are serialized.
    private val mutableSharedFlow = MutableStateFlow(MainState())
    val stateFlow: StateFlow<MainState> = mutableSharedFlow.asStateFlow()
    // A snapshot of the current value. Reading it twice in one method can give two different
    // states if another coroutine emitted in between.
    internal val state: MainState get() = mutableSharedFlow.value

    // A SharedFlow with no replay. An event emitted while nobody is collecting is not delivered
    // later, so the UI must be collecting before errors can reach it.
    internal val events = MutableSharedFlow<UIEvent<MainEvent>>()
    val eventsFlow: SharedFlow<UIEvent<MainEvent>> = events.asSharedFlow()

    // Starts the content-language load and a collector for the current media. The collector lives
    // until viewModelScope is cancelled and copies each new value into the state.
    init {
        dispatch(MainAction.GetContentLanguage)
        viewModelScope.launchSafe {
            getCurrentMediaUpdatesUseCase().collect { media ->
                emit { copy(currentMedia = media) }
            }
        }
    }

    // Applies a state transformation under the mutex. The lambda receives the current state as its
    // receiver and returns the next state. Because reading and writing happen inside one lock, two
    // coroutines updating different fields cannot overwrite each other's result. StateFlow drops
    // an update equal to the current value, so collectors see no emission for a no-op
    // transformation.
    internal suspend fun emit(update: suspend MainState.() -> MainState) =
        mutex.withLock {
            mutableSharedFlow.emit(state.update())
        }

    // Read from the saved state every time it is accessed. The double-bang means a missing
    // "first_open_app" entry throws instead of defaulting to false.
    private val isFirstOpenAppInArg: Boolean
        get() = savedStateHandle["first_open_app"]!!

    // Launches a child coroutine and returns at once. The deep link is handled only after the user
    // is loaded, and only when checkSubscriptionStatus returns true (no pending purchase needs
    // activating).
    private suspend fun initialize(deepLink: DeepLink?) {
        viewModelScope.launchSafe {
            val user = getUser()
            if (checkSubscriptionStatus(user)) handleDeepLink(deepLink)
        }
    }

    private suspend fun getUser(): User {
        // LocalFirst policy. The loaded user is also written into the state, so every caller of
        // getUser refreshes state.user as a side effect.
        val user = getUserUseCase(Policy.LocalFirst).nullToError()
        emit { withUser(this, user) }
        return user
    }

    private suspend fun getContentLanguage() {
        val language = getContentLanguageUseCase()
        emit { withContentLanguage(this, language) }
    }

    // Runs only for users who are not 4books premium. It first trims the stored playlists, then
    // suspends until timerEnd and dispatches EndPremiumContent. With timerEnd = now + 60000 it
    // waits about a minute. A timerEnd already in the past gives a non-positive delay, which
    // returns immediately. Any error is only printed.
    private fun checkFreemium(timerEnd: Long): Action = action({
        val user = getUser()
        if (!user.is4booksPremium) {
            removeBooksFromQueueIfNotFreemium()
            // coroutineScope keeps this action suspended for the whole wait, so cancelling the
            // launching scope also cancels the pending EndPremiumContent dispatch.
            coroutineScope {
                delay(timerEnd - System.currentTimeMillis())
                dispatch(MainAction.EndPremiumContent)
            }

        }
    }, { error -> error.printStackTrace() })

    // Applies only when the user is not freemium. Both persisted lists are decoded, reduced to
    // media flagged free, re-encoded with kotlinx JSON and written back under the same key. A
    // queue of five items with two free ones is stored again with just those two.
    private suspend fun removeBooksFromQueueIfNotFreemium() {
        val user = getUser()
        if (!user.isFreemium) {
            // SharedPreferences.apply writes asynchronously. A reader in the same process sees the
            // new value right away, but the disk write may finish later.
            fromJsonKotlinXtoMediaList(prefs, "playlist_queue")
                .toMutableList()
                .filter { it.free }
                .let { Json.encodeToString(it) }
                .also { prefs.edit().putString("playlist_queue", it).apply() }
            fromJsonKotlinXtoMediaList(prefs, "playlist_autoplay")
                .toMutableList()
                .filter { it.free }
                .let { Json.encodeToString(it) }
                .also { prefs.edit().putString("playlist_autoplay", it).apply() }
        }
    }

    // User and media are captured before the loading reducer runs, so navigation uses the values
    // present when resume began. If either is null, only the loading reducer is applied and no
    // navigation happens.
    private fun resume(): Action = action({
        val user = state.user
        val media = state.currentMedia
        emit(ResumeLoadingReducer())
        if (user != null && media != null) {
            emit(ResumeMediaReducer(this@MainViewModel))
            // The detail target depends on the media subtype. Books and abstracts share the
            // abstract detail screen, while TheUpdate media has no detail screen and opens the
            // audio player instead. Because this when is an expression with no else, every Media
            // subtype must be listed here.
            media.resume(
                navigator = ResumeNavigationHandler(this@MainViewModel),
                detailAction = when (media) {
                    is Media.BookMedia -> AppDirections.Abstract.destination(media.id)
                    is Media.AbstractMedia -> AppDirections.Abstract.destination(media.id)
                    is Media.ArticleMedia -> AppDirections.Article.destination(media.id)
                    is Media.TheUpdateMedia -> AppDirections.MediaAudio.destination(media.mediaArg)
                },
                readAction = AppDirections.MediaRead.destination(media.mediaArg),
                audioAction = AppDirections.MediaAudio.destination(media.mediaArg),
            )
        }
    }) { error ->
        emit(ResumeErrorReducer(error, this@MainViewModel))
        // The error is first reflected in state through the reducer, then mapped and sent as a
        // one-off event for the UI to show.
        val exception = errorMapper.map(error)
        events.emit(MainEvent.ResumeError(exception).toUIEvent())
    }

    // Chooses at most one pop-up or navigation. The when takes the first true branch, so branch
    // order sets priority. Callers that pass true come from a normal open, and deep-link paths use
    // the default false. With true, no previous pop-up, a non-premium user and a first open, the
    // offer or subscription screen opens. With true and a previous Subscription pop-up, the quote
    // pop-up may follow.
    private suspend fun checkAlerts(
        isOpenNotFromDeepLink: Boolean = false,
    ) {
        // The subscription check runs in a separate coroutine and is not awaited, so it can finish
        // before, during or after the pop-up decision below.
        viewModelScope.launchSafe {
            val user = getUser()
            checkSubscriptionStatus(user)
        }
        when {
            // The && operators short-circuit, so getUser is called here only when the cheaper
            // state checks already pass. Each call reloads the user and emits it into state.
            isOpenNotFromDeepLink && state.lastPopUp == null && !getUser().is4booksPremium && isFirstOpenAppInArg -> {
                openOfferOrSubscription(true)
            }

            isOpenNotFromDeepLink && state.lastPopUp is PopUp.Subscription -> {
                if (needQuotePopUpUseCase.execute()) emit(quotePopUp)
            }

            isOpenNotFromDeepLink && state.lastPopUp == null && getUser().is4booksPremium -> {
                if (needQuotePopUpUseCase.execute()) emit(quotePopUpAgain)
            }

            // Reached only from deep-link paths. Any user who is not 4books premium is sent to the
            // offer or subscription screen. A premium user on this path matches no branch and sees
            // nothing.
            !isOpenNotFromDeepLink && !getUser().is4booksPremium -> openOfferOrSubscription(true)

            // After the quote pop-up, the next candidates are tried in this order: subscription
            // expiry, then push, then rate. When push is needed but was denied before, nothing is
            // shown, because the rate check is in the else branch.
            isOpenNotFromDeepLink && state.lastPopUp is PopUp.Quote -> {
                val expiry = needSubscriptionExpiredPopUseCase()
                if (expiry != null)
                    // The expiry date is formatted as day plus full month name, using the
                    // formatter's default locale.
                    emit(
                        subscriptionExpiredPopUp(
                            expiry.expiry.format(
                                DateTimeFormatter.ofPattern("dd MMMM")
                            )
                        )
                    )
                else if (needPushPopUpUseCase()) {
                    // the push pop-up is skipped once the permission was denied
                    if (prefs.getBoolean(
                            "push_denied_once",
                            false,
                        ).not()
                    ) emit(pushPopUp)
                }
                else if (needRatePopUpUseCase.execute()) emit(rateUsPopUp)
            }
        }
    }

    // The loading reducer is applied before the user is fetched. An old-freemium user is handed to
    // the freemium navigation manager. Otherwise the "hide_checkout_after_signup" flag chooses
    // between the gift screen and the subscription plans, and both get the same throttle settings.
    private suspend fun openOfferOrSubscription(
        ignoreThrottle: Boolean = false
    ) {
        emit(OpenOfferOrSubscriptionReducer())
        val user = getUser()
        when {
            user.isOldFreemium -> freemiumNavigationManagerUseCase(ignoreThrottle)
            prefs.getBoolean("hide_checkout_after_signup", false) -> {
                navigationManager.navigate(
                    AppDirections.FreemiumGift.destination(
                        ignoreThrottle = ignoreThrottle,
                        periodMillis = 1500
                    )
                )
            }

            else ->
                navigationManager.navigate(
                    AppDirections.Subscriptions.destination(
                        ignoreThrottle = ignoreThrottle,
                        periodMillis = 1500
                    )
                )
        }
    }

    private suspend fun closePopUp() {
        emit { closePopUp(this) }
    }

    // Read directly from preferences rather than from state, so the value holds across process
    // restarts.
    fun isPermissionDeniedOnce(): Boolean =
        prefs.getBoolean("push_denied_once", false)


    // The flag is persisted first, so a later checkAlerts call, which reads the same key, stops
    // offering the push pop-up. androidx edit applies the change asynchronously by default.
    private suspend fun permissionDeniedOnce() {
        prefs.edit { putBoolean("push_denied_once", true) }
        emit(PermissionDeniedOnceReducer())
    }

    private suspend fun quoteClosed() {
        // checkAlerts runs before QuoteClosedReducer is applied, so it reads lastPopUp as it was
        // before the quote was closed. That value decides which follow-up pop-up is chosen.
        checkAlerts(true)
        emit(QuoteClosedReducer())
    }

    // Most branches first apply a state transformation, then load the target content and navigate.
    // A null deep link, or any subtype not listed, falls to the else branch and runs only the
    // deep-link alert check.
    private suspend fun handleDeepLink(deepLink: DeepLink?) {
        when (deepLink) {
            is DeepLink.VerifyEmailDeepLink -> {
                // Waits one second before opening the verification URL in the web screen.
                delay(1000)
                navigationManager.navigate(AppDirections.Web.destination(deepLink.url))
            }

            is DeepLink.Abstract -> {
                // A failing lookup in getDeepLinkAbstract propagates out of handleDeepLink to the
                // launching coroutine, and no navigation happens.
                emit { handleDeepLink2 }
                getDeepLinkAbstract(deepLink.id)
            }

            is DeepLink.Category -> {
                emit { handleDeepLink3 }
                getDeepLinkCategories(deepLink.slug)
            }

            is DeepLink.Article -> {
                emit { handleDeepLink4 }
                getDeepLinkArticle(deepLink.id)
            }

            is DeepLink.Podcast -> {
                emit { handleDeepLink5 }
                getDeepLinkPodcast(deepLink.slug)
            }

            is DeepLink.Skill -> {
                emit { handleDeepLink6 }
                getDeepLinkSkill(deepLink.slug)
            }

            is DeepLink.Series -> {
                emit { handleDeepLink7 }
                getDeepLinkSeries(deepLink.slug)
            }

            // Only state transformations are applied here, with no navigation call.
            DeepLink.Extra -> {
                emit { handleDeepLink8 }
                emit { handleDeepLink9 }
            }

            is DeepLink.TheUpdate -> {
                // A user without TheUpdate access gets the deep-link alert check. That check opens
                // the offer only if the user is also not 4books premium, so a 4books-premium user
                // without TheUpdate access sees nothing.
                val user = getUser()
                if (!user.isTheUpdatePremium) return checkAlerts()
                else {
                    emit { withDeepLinkPopUp10(this) }
                    getDeepLinkTheUpdate(deepLink.slug)
                }
            }

            DeepLink.TheUpdateSection -> {
                emit { withDeepLinkPopUp11(this) }
                emit { withUpdateScreen12(this) }
            }

            DeepLink.Interests -> {
                emit { withDeepLinkPopUp13(this) }
                navigationManager.navigate(
                    AppDirections.Interests.destination(ignoreThrottle = true)
                )
            }

            // Skipped when the user is already premium or the last pop-up was already the
            // subscription one, so the subscription screen does not open twice in a row.
            DeepLink.Subscriptions -> {
                val user = getUser()
                if (!user.is4booksPremium && state.lastPopUp != PopUp.Subscription) {
                    emit { withSubscriptionPopUp14(this) }
                    openOfferOrSubscription(true)
                }
            }

            DeepLink.Recommended -> {
                emit { withDeepLinkPopUp15(this) }
                navigationManager.navigate(
                    AppDirections.Section.destination(Section.Recommended(SectionType.Abstracts), true)
                )
            }

            DeepLink.Profile -> {
                emit { handleDeepLink16() }
                emit { handleDeepLink17 }
            }

            DeepLink.Library -> {
                emit { handleDeepLink18() }
                emit { handleDeepLink19 }
            }

            DeepLink.Home -> {
                emit { handleDeepLink20() }
                emit { handleDeepLink21 }
            }

            else -> checkAlerts()
        }
    }

    // An id that fails isValidId is treated as a slug. Both lookups use the Network policy, and
    // navigation always uses the id from the loaded detail, never the raw deep-link value.
    private suspend fun getDeepLinkAbstract(id: String) {
        val deepLinkAbstractDetail =
            if (!id.isValidId()) getAbstractDetailPreviewBySlugUseCase(id, Policy.Network).nullToError()
            else getAbstractDetailPreviewUseCase(id, Policy.Network).nullToError()
        navigationManager.navigate(
            AppDirections.Abstract.destination(deepLinkAbstractDetail.id, true)
        )
    }

    private suspend fun getDeepLinkArticle(id: String) {
        // The article use case returns a pair. Both the pair and its first element are made
        // non-null before the id is read.
        val deepLinkArticle = getArticleUseCase(id, Policy.Network).nullToError().first.nullToError()
        navigationManager.navigate(
            AppDirections.Article.destination(deepLinkArticle.id, true)
        )
    }

    // The parameter is named id but is passed to the slug lookup.
    private suspend fun getDeepLinkPodcast(id: String) {
        val deepLinkPodcast = getPodcastDetailBySlugUseCase(id).nullToError()
        navigationManager.navigate(
            AppDirections.Podcast.destination(deepLinkPodcast.id, true)
        )
    }

    private suspend fun getDeepLinkSkill(slug: String) {
        val deepLinkSkill = getSkillDetailBySlugUseCase(slug).nullToError()
        navigationManager.navigate(
            AppDirections.Skill.destination(deepLinkSkill.id, true)
        )
    }

    private suspend fun getDeepLinkSeries(slug: String) {
        val deepLinkSeries = getAbstractSeriesDetailBySlugUseCase(slug).nullToError()
        navigationManager.navigate(AppDirections.Series.destination(deepLinkSeries.id, true))
    }

    // This is the only content lookup in the deep-link helpers that uses LocalFirst instead of a
    // network-only policy.
    private suspend fun getDeepLinkCategories(slug: String) {
        val category = getCategoriesBySlugUseCase(slug, Policy.LocalFirst).nullToError()
        navigationManager.navigate(AppDirections.Category.destination(category.id, true))
    }

    // The UUID test has to come first. A lowercase UUID such as one made only of hex digits and
    // hyphens also matches the slug pattern, and checking the slug first would send it to the slug
    // lookup.
    private suspend fun getDeepLinkTheUpdate(input: String) {
        // a UUID v4 is looked up as an id, anything slug-shaped as a slug
        val uuidPattern = "^[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}$"
        // Pattern.matches requires the whole input to match. Uppercase letters fit neither
        // pattern, so "My-Update" reaches the else branch, prints a message and returns without
        // navigating.
        val slugPattern = "^[a-z0-9]+(?:-[a-z0-9]+)*"

        val theUpdateDetail = when {
            Pattern.matches(uuidPattern, input) -> getTheUpdateDetailUseCase(input).nullToError()
            Pattern.matches(slugPattern, input) -> getTheUpdateDetailBySlugUseCase(input).nullToError()
            else -> return println("Input does not match any known pattern.")
        }

        // Content with a sound URL opens in the audio player. Anything else opens in the reader,
        // using the same TheUpdate media argument.
        if (theUpdateDetail.soundUrl != null) listen(theUpdateDetail)
        else read(theUpdateDetail)
    }

    private suspend fun read(theUpdate: TheUpdateDetail) {
        navigationManager.navigate(
            AppDirections.MediaRead.destination(MediaArg.TheUpdate(theUpdate.id))
        )
    }

    private suspend fun listen(theUpdate: TheUpdateDetail) {
        navigationManager.navigate(
            AppDirections.MediaAudio.destination(
                mediaArg = MediaArg.TheUpdate(theUpdate.id),
            )
        )
    }

    // Returns true when the caller may go on to handle a deep link. That happens when the user is
    // premium, when there is no pending purchase, or when the pending purchase belongs to another
    // account. It returns false after any attempt to activate a matching purchase, whether
    // activation succeeded or failed.
    private suspend fun checkSubscriptionStatus(user: User, forceCheck: Boolean = false): Boolean {
        if (user.is4booksPremium) return true
        val pendingPurchase =
            getPendingSubscriptionsUseCase(forceCheck) ?: return true
        // The match uses the account id recorded on the pending purchase against a freshly loaded
        // user's id as a string. The error handler, by contrast, receives the user passed in.
        if (pendingPurchase.obfuscatedAccountId == getUser().id.toString()) {
            catchSuspend(
                { activateSubscription(pendingPurchase) },
                { error -> handleActivationError(error, user, pendingPurchase) }
            )
            return false
        }
        return true
    }

    // A JSON payload is stored only when both it and the section type are present. Abstract and
    // article lists use separate keys, and other section types discard the payload. Unknown list
    // kinds fall to the empty else branch and do not navigate.
    private suspend fun openHorizontalList(
        list: HorizontalList,
        listJson: Pair<String?, SectionType>? = null
    ) {
        listJson?.first?.let {
            if (listJson.second is SectionType.Abstracts) prefs.edit().putString("json_list_abstracts", it).apply()
            else if (listJson.second is SectionType.Articles) prefs.edit().putString("json_list_articles", it).apply()
        }
        // Each list kind maps to one section destination, carrying its own content type. Offline
        // carries the page, and a category uses its category id.
        when (list) {
            is HorizontalList.Offline -> {
                navigationManager.navigate(AppDirections.Offline.destination(list.page))
            }

            is HorizontalList.All -> navigationManager.navigate(
                AppDirections.Section.destination(Section.All(list.type))
            )

            is HorizontalList.Category -> navigationManager.navigate(
                AppDirections.Category.destination(list.categoryWithFeedback.category.id)
            )

            is HorizontalList.Completed -> navigationManager.navigate(
                AppDirections.Section.destination(Section.Completed(list.type))
            )

            is HorizontalList.ContinueWith -> navigationManager.navigate(
                AppDirections.Section.destination(Section.ContinueWith(list.type))
            )

            is HorizontalList.Library -> navigationManager.navigate(
                AppDirections.Section.destination(Section.Library(list.type))
            )

            is HorizontalList.MostViewed -> navigationManager.navigate(
                AppDirections.Section.destination(Section.MostViewed(list.type))
            )

            is HorizontalList.Recommended -> navigationManager.navigate(
                AppDirections.Section.destination(Section.Recommended(list.type))
            )

            is HorizontalList.Liked -> navigationManager.navigate(
                AppDirections.Section.destination(Section.Liked(list.type))
            )

            is HorizontalList.LastPublished -> navigationManager.navigate(
                AppDirections.Section.destination(Section.LastPublished(list.type))
            )

            is HorizontalList.PodcastFollowed -> {
                // The followed list always opens the podcast section, whatever type the list
                // itself holds.
                navigationManager.navigate(
                    AppDirections.Section.destination(Section.Followed(SectionType.Podcast))
                )
            }

            else -> {}
        }
    }

    private suspend fun openAiChat() {
        navigationManager.navigate(
            AppDirections.AiChat.destination()
        )
    }

    private suspend fun logScreen(){
        logScreenUseCase(Screen.Main)
    }

    // Not suspending. Each action starts its own coroutine in viewModelScope, so dispatch returns
    // before the work is done, and two actions dispatched back to back may interleave.
    fun dispatch(action: MainAction) {
        when (action) {
            is MainAction.InitializeMain -> {
                viewModelScope.launchSafe {
                    initialize(action.deepLink)
                }
            }

            is MainAction.ResumeCurrentMedia -> {
                // resume and checkFreemium return Action values that carry their own error
                // handler, so they go through launchAction instead of launchSafe.
                viewModelScope.launchAction(resume())
            }

            MainAction.CheckLastPopUp -> {
                viewModelScope.launchSafe {
                    checkAlerts(true)
                }
            }

            MainAction.GetContentLanguage -> {
                viewModelScope.launchSafe {
                    getContentLanguage()
                }
            }

            is MainAction.CheckSubscriptionStatus -> {
                // forceCheck is true here, so the pending-purchase lookup is forced. The user
                // comes from the action, not from state.
                viewModelScope.launchSafe {
                    checkSubscriptionStatus(action.user, true)
                }
            }

            MainAction.ClosePopUp -> {
                viewModelScope.launchSafe {
                    closePopUp()
                }
            }

            is MainAction.OpenHorizontalList -> {
                viewModelScope.launchSafe {
                    openHorizontalList(action.horizontalList, action.listJson)
                }
            }

            is MainAction.Listen -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(AppDirections.MediaAudio.destination(action.mediaArg))
                }
            }

            is MainAction.Read -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(AppDirections.MediaRead.destination(action.mediaArg))
                }
            }

            is MainAction.OpenAbstract -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(
                        AppDirections.Abstract.destination(action.id)
                    )
                }
            }

            is MainAction.OpenArticle -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(
                        AppDirections.Article.destination(action.id)
                    )
                }
            }

            is MainAction.OpenSeries -> {
                viewModelScope.launchSafe {
                    navigationManager.navigate(
                        AppDirections.Series.destination(action.id)
                    )
                }
            }

            MainAction.ScreenViewed -> {
                viewModelScope.launchSafe {
                    logScreen()
                }
            }

            is MainAction.CheckFreemium -> {
                viewModelScope.launchAction(checkFreemium(action.timerEnd))
            }

            MainAction.OpenFreemiumOffer -> {
                viewModelScope.launchSafe {
                    openOfferOrSubscription(true)
                }
            }

            // Clears the user's freemium flag through the user use case. CheckFreemium dispatches
            // this when its timer ends.
            MainAction.EndPremiumContent -> {
                viewModelScope.launchSafe {
                    getUserUseCase.updateUserFreemium(false)
                }
            }

            MainAction.QuoteClosed -> {
                viewModelScope.launchSafe {
                    quoteClosed()
                }
            }

            MainAction.PermissionDeniedOnce -> {
                viewModelScope.launchSafe {
                    permissionDeniedOnce()
                }
            }

            // Uses the default ignoreThrottle = false, unlike OpenFreemiumOffer and the alert
            // paths, which pass true.
            MainAction.Subscriptions -> {
                viewModelScope.launchSafe {
                    openOfferOrSubscription()
                }
            }

            MainAction.OpenAiChat -> {
                viewModelScope.launchSafe {
                    openAiChat()
                }
            }
        }
    }
}
