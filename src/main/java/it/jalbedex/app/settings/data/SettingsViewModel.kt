/*
 * Runs the settings screen. dispatch turns each SettingsAction into a coroutine in viewModelScope.
 * That coroutine updates the SettingsState exposed through stateFlow, emits a one-shot
 * SettingsEvent on eventsFlow, or asks NavigationManager for another destination. Every state
 * write goes through emit, which holds the injected Mutex, and each update copies the current
 * state so unrelated fields keep their values. Loading, success and failure are held as LazyData,
 * and failed language saves fall back to the value read before they started. Creation loads
 * content language and app settings; the user is loaded only when GetUser is dispatched.
 */
package it.jalbedex.app.settings.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.data.utils.isTestUser
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.auth.logout.LogoutUseCase
import it.jalbedex.app.domain.usecase.user.info.DeleteUserUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.communication.SaveCommunicationLanguageUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.language.content.SaveContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.settings.app.GetAppSettingsUseCase
import it.jalbedex.app.domain.usecase.user.settings.app.SaveAppSettingsUseCase
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.entity.theme.Theme
import it.jalbedex.app.freemium.FreemiumNavigationManagerUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import it.jalbedex.app.navigation.directions.AuthDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The use cases marked internal, along with events, state and emit, are visible to the whole
 * module rather than only to this class body.
 */
@Suppress("LongParameterList")
class SettingsViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    internal val saveContentLanguageUseCase: SaveContentLanguageUseCase,
    internal val saveCommunicationLanguageUseCase: SaveCommunicationLanguageUseCase,
    private val getAppSettingsUseCase: GetAppSettingsUseCase,
    private val saveAppSettingsUseCase: SaveAppSettingsUseCase,
    private val freemiumNavigationManagerUseCase: FreemiumNavigationManagerUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    internal val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logScreenUseCase: LogScreenUseCase,
    private val errorMapper: ErrorMapper,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
) : ViewModel() {
    /**
     * The single source of truth for the screen; it holds SettingsState defaults until the loads
     * started in init arrive.
     */
    private val mutableStateFlow = MutableStateFlow(SettingsState())
    val stateFlow = mutableStateFlow.asStateFlow()

    /**
     * replay = 1 keeps the latest event for a collector that subscribes later, so an event emitted
     * while nobody is collecting is still delivered once collection resumes.
     */
    internal val events = MutableSharedFlow<UIEvent<SettingsEvent>>(replay = 1)
    val eventsFlow = events.asSharedFlow()

    /**
     * Plain snapshot read without the mutex; callers build the next state by copying it.
     */
    internal val state: SettingsState
        get() = mutableStateFlow.value

    /**
     * The lock makes emissions into the flow happen one at a time; the state passed in is already
     * built before the lock is taken.
     */
    internal suspend fun emit(update: SettingsState) {
        mutex.withLock {
            mutableStateFlow.emit(update)
        }
    }

    /**
     * Two separate coroutines, so content language and app settings load in parallel and may
     * finish in either order.
     */
    init {
        dispatch(SettingsAction.GetContentLanguage)
        dispatch(SettingsAction.GetAppSettings)
    }

    /**
     * Each branch only launches work, so dispatch returns at once and results show up later on
     * stateFlow or eventsFlow. Results built with action(...) carry their own onError and go
     * through launchAction. The remaining branches run plain suspend functions through launchSafe.
     */
    @Suppress("LongMethod")
    fun dispatch(action: SettingsAction) {
        when (action) {
            SettingsAction.GetUser -> viewModelScope.launchAction(getUser())
            SettingsAction.GetContentLanguage -> viewModelScope.launchSafe {
                getContentLanguage()
            }

            is SettingsAction.SetContentLanguage ->
                viewModelScope.launchAction(updateContentLanguage(action.contentLanguage))
            is SettingsAction.SetCommunicationLanguage ->
                viewModelScope.launchAction(
                    updateCommunicationLanguage(
                        action.communicationLanguage,
                    ),
                )

            SettingsAction.Logout -> viewModelScope.launchAction(logout())
            SettingsAction.LogFirebaseToken -> viewModelScope.launchSafe { logFirebaseId() }
            // Close pops the navigation back stack and leaves state untouched.
            SettingsAction.Close -> viewModelScope.launchSafe {
                navigationManager.back()
            }

            is SettingsAction.WebPage -> viewModelScope.launchSafe { webPage(action.url) }
            SettingsAction.Subscribe -> viewModelScope.launchSafe { subscriptions() }
            SettingsAction.SubscriptionManagement -> viewModelScope.launchSafe {
                subscriptionManagement()
            }

            SettingsAction.Offline -> viewModelScope.launchSafe { offline() }
            SettingsAction.GetAppSettings -> viewModelScope.launchAction(getAppSettings())
            is SettingsAction.SetTheme -> viewModelScope.launchSafe { updateTheme(action.theme) }
            SettingsAction.ScreenViewed -> viewModelScope.launchSafe { logScreen() }
            is SettingsAction.OpenLanguageApp -> viewModelScope.launchSafe { openLanguageApp(action.openLanguageApp) }
            is SettingsAction.OpenLanguageCommunications -> viewModelScope.launchSafe {
                openLanguageCommunications(action.openLanguageCommunications)
            }

            is SettingsAction.OpenThemeApp -> viewModelScope.launchSafe { openThemeApp(action.openThemeApp) }

            // DeleteAccount performs the deletion, while SendDialogDeleteAccount only asks the UI
            // to show a confirmation through the Delete event.
            SettingsAction.DeleteAccount -> viewModelScope.launchAction(deleteAccount())
            SettingsAction.SendDialogDeleteAccount -> viewModelScope.launchSafe { sendDialogDeleteAccount() }
            SettingsAction.SignUp -> viewModelScope.launchSafe { openSignUp() }
            SettingsAction.Login -> viewModelScope.launchSafe { openLogin() }
        }
    }

    /**
     * Tries the network first, showing user as loading meanwhile. A successful fetch also copies
     * the user's communicationLanguage into its own row. On failure, the copy read with
     * Policy.LocalOnly is used instead.
     */
    private fun getUser() = action(
        block = {
            emit(state.copy(user = state.user.toLoading()))
            val user = getUserUseCase.invoke(Policy.Network).nullToError()
            emit(
                state.copy(
                    user = user.toData(),
                    communicationLanguage = user.communicationLanguage.toData(),
                ),
            )
        },
        onError = { e ->
            getUserUseCase.invoke(Policy.LocalOnly)?.let {
                // The cached path sets only user, so communicationLanguage keeps its earlier
                // state. Only when no cached user exists does user become an error built from the
                // original failure e.
                emit(state.copy(user = it.toData()))
            } ?: emit(state.copy(user = state.user.toError(errorMapper, e)))
        },
    )

    /**
     * No Loading step and no onError here. If the use case throws, handling is left to launchSafe,
     * and contentLanguage keeps whatever state it had.
     */
    private suspend fun getContentLanguage() {
        val contentLanguage = getContentLanguageUseCase.invoke()
        emit(state.copy(contentLanguage = contentLanguage.toData()))
    }

    private fun updateContentLanguage(contentLanguage: ContentLanguage): Action {
        // Taken before the action runs, so a failed save keeps the previous value.
        val oldValue = state.contentLanguage.currentOrPrevious()
        // A failure sets contentLanguage to an error that carries oldValue and also emits an Error
        // event, so the UI can show a message while the row keeps its old selection. For example,
        // switching from A to B with a failing save leaves A shown.
        return action(
            block = {
                saveContentLanguageUseCase.invoke(contentLanguage)
                emit(state.copy(contentLanguage = contentLanguage.toData()))
            },
            onError = {
                val error = errorMapper.map(it)
                emit(state.copy(contentLanguage = LazyData.Error(error, oldValue)))
                events.emit(SettingsEvent.Error(error).toUIEvent())
            },
        )
    }

    /**
     * On success the row and the user in state take the saved language (applyCommunicationLanguage).
     * A failed save restores the value read before the action ran.
     */
    private fun updateCommunicationLanguage(communicationLanguage: CommunicationLanguage): Action {
        // Taken before the action runs, so a failed save keeps the previous value.
        val oldValue = state.user.currentOrPrevious()?.communicationLanguage
        // oldValue comes from the loaded user, not from the communicationLanguage row. If GetUser
        // has not completed, it is null and a failure carries no previous value.
        return action(
            block = {
                applyCommunicationLanguage(oldValue, communicationLanguage)
            },
            onError = {
                val error = errorMapper.map(it)

                emit(state.copy(communicationLanguage = LazyData.Error(error, oldValue)))
                events.emit(SettingsEvent.Error(error).toUIEvent())
            },
        )
    }

    /**
     * Loading here starts empty, so settings shown earlier are dropped while a reload runs. A
     * failure replaces the field through toError.
     */
    private fun getAppSettings() = action(
        block = {
            emit(state.copy(appSettings = LazyData.Loading()))

            val appSettings = getAppSettingsUseCase.invoke()

            emit(state.copy(appSettings = appSettings.toData()))
        },
        onError = {
            emit(state.copy(appSettings = it.toError(errorMapper)))
        },
    )

    /**
     * Only the theme changes; every other setting is taken from the current or previous
     * appSettings value.
     */
    private suspend fun updateTheme(theme: Theme) {
        // If settings were never loaded, nothing is saved and the call returns without any state
        // change.
        val appSettings = state.appSettings.currentOrPrevious()?.copy(theme = theme) ?: return
        // The save happens before the state update, so if it throws, the screen keeps the old
        // theme.
        saveAppSettingsUseCase.invoke(appSettings)
        emit(state.copy(appSettings = appSettings.toData()))
    }

    /**
     * This and the next two functions only record whether a picker is open; they save nothing.
     */
    private suspend fun openLanguageCommunications(openLanguageCommunications: Boolean) {
        emit(state.copy(openLanguageCommunications = openLanguageCommunications))
    }

    private suspend fun openLanguageApp(openLanguageApp: Boolean) {
        emit(state.copy(openLanguageApp = openLanguageApp))
    }

    private suspend fun openThemeApp(openThemeApp: Boolean) {
        emit(state.copy(openThemeApp = openThemeApp))
    }

    /**
     * Steps run in order: the analytics log, Loading, the logout itself, a Logout event, then
     * navigation to Splash. The event and the navigation therefore follow only a completed logout.
     * On failure, the logout field gets the error and an Error event is emitted.
     */
    private fun logout() = action(
        block = {
            catchToNullSuspend {
                // Run through catchToNullSuspend so the analytics step's outcome does not decide
                // whether the logout goes ahead.
                logUserLoggedOut()
            }
            emit(state.copy(logout = LazyData.Loading()))
            logoutUseCase.invoke()
            emit(state.copy(logout = LazyData.unit()))
            events.emit(SettingsEvent.Logout.toUIEvent())
            navigationManager.navigate(AuthDirections.Splash.destination)
        },
        onError = {
            emit(state.copy(logout = it.toError(errorMapper)))
            events.emit(SettingsEvent.Error(errorMapper.map(it)).toUIEvent())
        },
    )

    /**
     * Only requests the confirmation dialog; the account itself is deleted when DeleteAccount is
     * dispatched.
     */
    private suspend fun sendDialogDeleteAccount() {
        events.emit(SettingsEvent.Delete.toUIEvent())
    }

    /**
     * Follows the same order as logout: Loading, delete, unit, a Deleted event, then Splash. On
     * failure, JalbeDexException.ActiveSubscription gets its own ActiveSubscription event so the
     * UI can treat it differently from the generic Error event.
     */
    private fun deleteAccount() = action(
        block = {
            emit(state.copy(deleteUser = LazyData.Loading()))
            deleteUserUseCase.invoke()
            emit(state.copy(deleteUser = LazyData.unit()))
            events.emit(SettingsEvent.Deleted.toUIEvent())
            navigationManager.navigate(AuthDirections.Splash.destination)
        },
        onError = {
            emit(state.copy(deleteUser = it.toError(errorMapper)))

            when (it) {
                is JalbeDexException.ActiveSubscription
                -> events.emit(SettingsEvent.ActiveSubscription(errorMapper.map(it)).toUIEvent())

                else -> events.emit(SettingsEvent.Error(errorMapper.map(it)).toUIEvent())
            }
        },
    )

    /**
     * Does nothing unless a user is loaded as data and isTestUser returns true for that user.
     */
    private suspend fun logFirebaseId() {
        state.user.dataOrNull()?.let { user ->
            if (user.isTestUser()) {
                // The token Task reports through a listener outside any coroutine, so a new
                // coroutine is launched in viewModelScope to call the suspend emitter.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    viewModelScope.launchSafe {
                        emitFirebaseDebugEvent(token)
                    }
                }
            }
        }
    }

    /**
     * Reports the screen as Screen.Profile, then sends SettingsViewed with EAnalyticsProvider.ALL.
     */
    private suspend fun logScreen() {
        logScreenUseCase.invoke(Screen.Profile)
        logAnalyticsEventUseCase.invoke(AnalyticsEvent.SettingsViewed, EAnalyticsProvider.ALL)
    }

    /**
     * The url is passed unchanged into the web destination.
     */
    private suspend fun webPage(url: String) {
        navigationManager.navigate(AppDirections.Web.destination(url = url))
    }

    /**
     * Navigation to the subscription offer is handed to the freemium use case rather than to
     * NavigationManager.
     */
    private suspend fun subscriptions() {
        freemiumNavigationManagerUseCase.invoke()
    }

    private suspend fun subscriptionManagement() {
        navigationManager.navigate(AppDirections.SubscriptionManagement.destination)
    }

    /**
     * Always opens the offline screen on the Abstracts page.
     */
    private suspend fun offline() {
        navigationManager.navigate(AppDirections.Offline.destination(page = OfflinePage.Abstracts))
    }

    /**
     * Sign-up and login only navigate inside the auth directions; neither changes state.
     */
    private suspend fun openSignUp() {
        navigationManager.navigate(
            AuthDirections.SignUpSocial.destination(),
        )
    }

    private suspend fun openLogin() {
        navigationManager.navigate(AuthDirections.SignInNew.destination)
    }
}
