package it.jalbedex.app

import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateManager
import it.jalbedex.app.data.repository.abtest.toFacebookAbTest
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.abtest.JalbeDexAbTest
import it.jalbedex.app.domain.usecase.abtest.plans.AbTestSavePlansUseCase
import it.jalbedex.app.domain.usecase.app.ResumeApplicationUseCase
import it.jalbedex.app.domain.usecase.campaign.CampaignParseUseCase
import it.jalbedex.app.domain.usecase.deeplink.GetDeepLinkUseCase
import it.jalbedex.app.domain.usecase.offline.StartNetworkStateTrackingUseCase
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.deeplink.DeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JalbeDexViewModel(
    private val getDeepLinkUseCase: GetDeepLinkUseCase,
    private val campaignParseUseCase: CampaignParseUseCase,
    private val savePlansUseCase: AbTestSavePlansUseCase,
    private val resumeApplicationUseCase: ResumeApplicationUseCase,
    private val startNetworkStateTrackingUseCase: StartNetworkStateTrackingUseCase,
    private val prefs: SharedPreferences,
    val appUpdateManager: AppUpdateManager,
) : ViewModel() {

    private val mutex = Mutex()

    private val mutableStateFlow = MutableStateFlow(JalbeDexState())
    val stateFlow: StateFlow<JalbeDexState> = mutableStateFlow.asStateFlow()

    val eventFlow: SharedFlow<UIEvent<JalbeDexEvent>> = MutableSharedFlow()

    private val state: JalbeDexState get() = mutableStateFlow.value

    // State updates are serialized through the mutex
    private suspend fun emit(block: suspend (state: JalbeDexState) -> JalbeDexState) =
        mutex.withLock {
            mutableStateFlow.emit(block(state))
        }

    private suspend fun handleDeepLink(url: String) {
        // A null result leaves any earlier deep link in state.
        getDeepLinkUseCase.invoke(url)?.let {
            setDeepLink(it)
        }
    }

    private suspend fun handleFacebookDynamicLink(uri: Uri) {
        uri.toFacebookAbTest().also {
            if(it is JalbeDexAbTest.Plans) {
                savePlansUseCase.execute(it)
            }
        }
        // Runs for every uri, after plans from a Plans test are saved.
        campaignParseUseCase.execute(uri)
    }

    fun getDeepLink(): DeepLink? =
        state.deepLink?.let {
            it.contentOnce?.getOrNull()
        }

    private suspend fun setDeepLink(
        deepLink: DeepLink
    ) = emit { it.copy(deepLink = UIEvent(deepLink)) }

    private suspend fun resumeApp() {
        resumeApplicationUseCase.invoke()
        checkUpdates()
    }

    private suspend fun startNetworkTracking() {
        startNetworkStateTrackingUseCase.invoke()
            .also { stateFlow ->
                viewModelScope.launchSafe {
                    stateFlow.collect { networkState ->
                        emit { it.copy(networkState = networkState) }
                    }
                }
                viewModelScope.launchSafe {
                    // Runs on every network state emission, including the first, not just on
                    // reconnects.
                    stateFlow.collect { sendDeferredEvents() }
                }
            }
    }

    // Events stored while offline are kept as a JSON string list in the preferences
    private suspend fun sendDeferredEvents() =
        withContext(Dispatchers.IO) {
            (prefs.getString("EVENT_OFFLINE_LIST", null)
                ?.let { json ->
                    Json
                        .decodeFromString<List<String>>(json)
                } ?: emptyList())
                .toMutableList()
        }.run {
            // Waits until every launched removal has finished. A missing key gives an empty list
            // and launches nothing.
            coroutineScope {
                this@run.forEach { eventName ->
                    launch { removeEventFromEventsQueue(eventName) }
                }
            }
        }

    private suspend fun removeEventFromEventsQueue(eventName: String) {
        // Takes the same mutex as emit, so every read, remove and write of the stored list is one
        // step and concurrent removals keep each other's changes.
        mutex
            .withLock {
                (prefs.getString("EVENT_OFFLINE_LIST", null)
                    ?.let { json -> Json.decodeFromString<List<String>>(json) } ?: listOf())
                    .toMutableList()
                    .minus(eventName)
                    .run {
                        Json.encodeToString(this)
                    }
                    .run {
                        // apply() updates the in-memory preferences at once, so the next locked
                        // read sees this write even before it reaches disk.
                        prefs.edit().putString("EVENT_OFFLINE_LIST", this).apply()
                    }
            }
    }
}
