package it.jalbedex.app.web.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject

/**
 * Drives the web page screen: the page to show comes from the route's url argument, and closing
 * goes back to the screen that opened it.
 */
@HiltViewModel
class WebViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
) : ViewModel() {

    // Navigation has already decoded the argument that AppDirections.Web.destination encoded.
    val url: String = savedStateHandle.get<String>(AppDirections.Web.URL).orEmpty()

    fun close() {
        viewModelScope.launchSafe { navigationManager.back() }
    }
}
